package com.jalrotro.library;

import com.jalrotro.manyidai.R;

/**
 * Resource ids the library reads; the library is built inside the app module, so they come from
 * the app's R.
 */
public class LibraryResources {

    /**
     * Layout ids.
     */
    public static class LayoutIds {
        /**
         * The footer shown while more rows load.
         */
        public static final int default_loading = R.layout.default_loading;
    }
}
