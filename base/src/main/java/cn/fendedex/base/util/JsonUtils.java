/*
 * Turns JSON into the given class with a new Gson per call, returning null when parsing throws.
 */
package cn.fendedex.base.util;

import com.google.gson.Gson;

public class JsonUtils {

    /**
     * json转对象，解析失败返回null
     */
    public static <T> T parseJson2Obj(String json, Class<T> clazz) {
        try {
            return new Gson().fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
