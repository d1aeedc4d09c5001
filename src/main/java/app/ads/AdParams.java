/*
 * Builds SDK ad load parameters whose dev extra map carries the placement name under "custom_key";
 * each call makes a new map and parameter object.
 */
package app.ads;

import com.qq.e.comm.constants.LoadAdParams;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告请求参数：透传广告位名称
 */
public class AdParams {

    public static LoadAdParams forPlacement(String placement) {
        Map<String, String> customParams = new HashMap<>();
        customParams.put("custom_key", placement);
        LoadAdParams loadAdParams = new LoadAdParams();
        loadAdParams.setDevExtra(customParams);
        return loadAdParams;
    }
}
