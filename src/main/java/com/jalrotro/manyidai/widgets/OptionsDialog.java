package com.jalrotro.manyidai.widgets;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.jalrotro.manyidai.vo.RadioVo;

import java.util.List;

/**
 * Single-choice list of options. Each option shows its name (RadioVo) or its toString; picking
 * one closes the list and reports its index.
 */
public class OptionsDialog<T> {
    private final Activity activity;
    private List<T> options;
    /**
     * -1 means no row checked; show treats any index outside the options the same way.
     */
    private int selectedIndex = -1;

    public OptionsDialog(Activity activity) {
        this.activity = activity;
    }

    public OptionsDialog<T> setOptions(List<T> options) {
        this.options = options;
        return this;
    }

    /**
     * The option checked when the list opens.
     */
    public OptionsDialog<T> setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        return this;
    }

    /**
     * Shows the list; a pick calls listener.onOptionsSelect(index, 0, 0, rowView).
     */
    public void show(final OnOptionsSelectListener listener) {
        // setOptions must be called before show, since the labels are built from options.size().
        String[] labels = new String[options.size()];
        for (int i = 0; i < labels.length; i++) {
            T option = options.get(i);
            labels[i] = option instanceof RadioVo ? ((RadioVo) option).getName() : String.valueOf(option);
        }
        // An index that is negative or past the last label opens the list with no row checked.
        int checked = selectedIndex >= 0 && selectedIndex < labels.length ? selectedIndex : -1;
        new AlertDialog.Builder(activity)
                .setTitle("请选择")
                .setSingleChoiceItems(labels, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ListView listView = ((AlertDialog) dialog).getListView();
                        // getChildAt counts only the rows on screen, so the adapter index is
                        // shifted by the first visible position.
                        View row = listView.getChildAt(which - listView.getFirstVisiblePosition());
                        // The list is closed before the listener is told, so the listener sees it
                        // already gone.
                        dialog.dismiss();
                        listener.onOptionsSelect(which, 0, 0, row);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
