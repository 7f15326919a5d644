/*
 * Checks TencentRewardVideoAd.showAd's guards: a valid ad is shown once, and later calls report
 * errors through the interaction listener instead. The listener is a proxy that collects each
 * error code into codes.
 */
package b.c.a.a.tencent;

import static org.junit.Assert.*;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd.RewardVideoAdInteractionListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TencentRewardVideoAdTest {
    final List<Integer> codes = new ArrayList<>();

    TencentRewardVideoAd ad(String posId) {
        TencentRewardVideoAd a = new TencentRewardVideoAd(new RewardVideoAD(null, posId), null, new AdInternalConfig());
        Class<?> c = RewardVideoAdInteractionListener.class;
        a.setInteractionListener((RewardVideoAdInteractionListener) Proxy.newProxyInstance(c.getClassLoader(),
                new Class<?>[] {c}, (p, m, x) -> codes.add(((MMAdError) x[0]).errorCode)));
        return a;
    }

    @Test public void showsValidAdOnce() {
        TencentRewardVideoAd a = ad("p");
        a.showAd(null);
        assertTrue(a.rewardVideoAd.hasShown());
        a.showAd(null);
        // The second showAd on an ad that was already shown reports -2200.
        assertEquals("[-2200]", codes.toString());
    }

    @Test public void invalidAd2100AndShownOne2200() {
        TencentRewardVideoAd a = ad("");
        // An empty position id makes the ad invalid, so showAd reports -2100 and nothing is shown.
        a.showAd(null);
        assertFalse(a.rewardVideoAd.hasShown());
        // Calling showAD directly marks the ad shown, so the next showAd reports -2200.
        a.rewardVideoAd.showAD();
        a.showAd(null);
        assertEquals("[-2100, -2200]", codes.toString());
    }
}
