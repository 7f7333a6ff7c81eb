package com.jalrotro.manyidai.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonObject;
import com.jalrotro.manyidai.TestSupport;
import com.jalrotro.stub.server.StubServer;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;

/**
 * A request made as the screens make it: HttpManager's API, composed with handleObservable and
 * answered through an HttpSubscriber.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpSubscriberTest {
    /** A screen to bind the request's lifecycle to. */
    public static class Host extends RxAppCompatActivity {
    }

    private RxAppCompatActivity activity;

    @Before
    public void setUp() {
        TestSupport.server();
        activity = Robolectric.buildActivity(Host.class).setup().get();
    }

    private <T> AtomicReference<Object> request(Observable<HttpResult<T>> call) {
        final AtomicReference<Object> delivered = new AtomicReference<>();
        call.compose(HttpManager.<HttpResult<T>>handleObservable(activity))
                .subscribe(new HttpSubscriber<T>(activity) {
                    @Override
                    protected void onSuccess(T data) {
                        delivered.set(data == null ? "null data" : data);
                    }
                });
        return delivered;
    }

    @Test
    public void dataReachesOnSuccess() {
        AtomicReference<Object> delivered = request(HttpManager.getApi().getMarketIsOpen("official"));
        TestSupport.await(() -> delivered.get() != null);
        JsonObject map = ((JsonObject) delivered.get()).getAsJsonObject("map");
        assertEquals("0", map.get("isOpen").getAsString());
    }

    @Test
    public void nullDataReachesOnSuccess() {
        // The demo account has every verification done, so the server allows the loan with no data.
        TestSupport.login("13900000000");
        AtomicReference<Object> delivered = request(HttpManager.getApi().checkBorrow());
        TestSupport.await(() -> delivered.get() != null);
        assertEquals("null data", delivered.get());
    }

    @Test
    public void refusalMessageReachesOnFailureAsToast() {
        AtomicReference<Object> delivered = request(HttpManager.getApi().login("13900000000", "wrong123"));
        TestSupport.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(delivered.get());
    }

    @Test
    public void networkErrorReachesOnFailure() {
        StubServer.get().stop();
        request(HttpManager.getApi().getMarketIsOpen("official"));
        TestSupport.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
    }
}
