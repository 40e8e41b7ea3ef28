package event;

import com.torbedor.iReader.app.Device;

import java.util.HashMap;

/** Adds the parameters every ad event carries: its position and the network type. */
public class ExtParamHelper {

    public static void addExtParams(HashMap<String, String> params, String position) {
        params.put("position", position);
        params.put("net_type", String.valueOf(Device.getNetType()));
    }
}
