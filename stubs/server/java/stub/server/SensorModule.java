package stub.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stub.server.MainServer.obj;

/**
 * The sensor server of igs.android.protocol (api-endpoints.md §6, reached as sensor.example:80): a device's sensors
 * by its Bluetooth MAC for the app's SecretKey, as GenericBean {state, data, message}; rows in the seed's "sensors".
 */
public class SensorModule implements MainServer.Module {
    static JsonObject bean(int state, Object data, String message) {
        return obj("state", state, "data", data, "message", message);
    }

    @Override
    public void register(MainServer s) {
        Store st = s.store;
        s.open("api/3.0/sensor/");
        s.on("POST api/3.0/sensor/list_by_deviceMac", r -> {
            String key = r.s("SecretKey", null), mac = r.s("DeviceMAC", null);
            if (key == null || mac == null) return bean(5, null, "缺少参数SecretKey或DeviceMAC");
            if (st.where("sensors", "SecretKey", key).isEmpty()) return bean(3, null, "SecretKey无效");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : st.where("sensors", "Device.DeviceMAC", mac.toUpperCase()))
                if (key.equals(Store.get(o, "SecretKey"))) {
                    JsonObject b = o.deepCopy();
                    b.remove("SecretKey");
                    out.add(b);
                }
            return out.isEmpty() ? bean(2, null, "设备不存在：" + mac) : bean(1, out, "成功");
        });
    }
}
