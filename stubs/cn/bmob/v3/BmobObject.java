package cn.bmob.v3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import cn.bmob.v3.listener.SaveListener;

/** Stand-in for the Bmob backend SDK's stored object (outside code, see cn.bmob.v3.Bmob): save keeps the object in a local in-memory table per class and answers its new id. */
public class BmobObject {
    static final Map<Class<?>, List<BmobObject>> STORE = new HashMap<>();

    private String objectId;

    public String getObjectId() {
        return objectId;
    }

    public void save(SaveListener<String> listener) {
        synchronized (STORE) {
            if (objectId == null) {
                objectId = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
                List<BmobObject> table = STORE.get(getClass());
                if (table == null) {
                    table = new ArrayList<>();
                    STORE.put(getClass(), table);
                }
                table.add(this);
            }
        }
        listener.done(objectId, null);
    }
}
