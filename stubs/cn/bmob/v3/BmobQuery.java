/*
 * Searches the in-memory store that BmobObject.save fills and calls the listener on the caller's
 * thread before findObjects returns, where the Bmob SDK queries its server and answers later. The
 * constructor's table name is ignored; the listener's type argument picks the table.
 */
package cn.bmob.v3;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

/** Stand-in for the Bmob backend SDK's query (outside code, see cn.bmob.v3.Bmob): finds saved objects of the listener's type by its equality filters and limit, in the local store. */
public class BmobQuery<T> {
    private final Map<String, Object> equalTo = new LinkedHashMap<>();
    private int limit = 100;

    public BmobQuery(String tableName) {
    }

    public BmobQuery<T> addWhereEqualTo(String key, Object value) {
        equalTo.put(key, value);
        return this;
    }

    public BmobQuery<T> setLimit(int newLimit) {
        limit = newLimit;
        return this;
    }

    @SuppressWarnings("unchecked")
    public void findObjects(FindListener<T> listener) {
        List<T> found = new ArrayList<>();
        Class<?> type = typeOf(listener);
        try {
            synchronized (BmobObject.STORE) {
                List<BmobObject> table = BmobObject.STORE.get(type);
                if (table != null) {
                    for (BmobObject o : table) {
                        if (found.size() < limit && matches(o)) {
                            found.add((T) o);
                        }
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            listener.done(null, new BmobException(9015, e.toString()));
            return;
        }
        listener.done(found, null);
    }

    private boolean matches(BmobObject o) throws ReflectiveOperationException {
        for (Map.Entry<String, Object> e : equalTo.entrySet()) {
            Field f = o.getClass().getField(e.getKey());
            Object v = f.get(o);
            if (v == null ? e.getValue() != null : !v.equals(e.getValue())) {
                return false;
            }
        }
        return true;
    }

    /** The table is the class named by the listener's type argument, e.g. FindListener<ShowAd>. */
    private static Class<?> typeOf(FindListener<?> listener) {
        for (Class<?> c = listener.getClass(); c != null; c = c.getSuperclass()) {
            Type t = c.getGenericSuperclass();
            if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == FindListener.class) {
                Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                if (arg instanceof Class) {
                    return (Class<?>) arg;
                }
            }
        }
        return Object.class;
    }
}
