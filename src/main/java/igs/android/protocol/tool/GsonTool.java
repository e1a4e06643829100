/*
 * Thin wrappers around Gson that turn objects into JSON text and parse JSON back into GenericBean
 * or other types. Each call builds a new Gson. A parse failure is logged through Sysout and the
 * parse methods then return null instead of throwing.
 */
package igs.android.protocol.tool;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import igs.android.protocol.bean.GenericBean;

import java.lang.reflect.Type;

public class GsonTool {

    public static String toJson(Object object) {
        Gson gson = new Gson();
        return gson.toJson(object);
    }

    /**
     * type has to describe a GenericBean type, because the parsed value is used as GenericBean<T>
     * without a runtime check; any other type fails with a cast error at the caller.
     */
    public static <T> GenericBean<T> fromJson_GenericBean(String json, Type type) {
        GenericBean<T> genericBean = null;
        try {
            // A null json is logged and null is returned without calling Gson.
            if (json == null) {
                Sysout.printException("json转换发生异常！json为null。" + "==type::" + type);
            } else {
                Gson gson = new Gson();
                genericBean = gson.fromJson(json, type);
            }
        } catch (JsonSyntaxException e) {
            // Newlines are removed from the logged json so the text stays on one log line; json
            // cannot be null here because that case was handled above.
            Sysout.printException("json转换发生异常！" + "==type::" + type + "==\r" + "json::" + json.replace("\n", ""), e);
        }
        return genericBean;
    }

    /**
     * Takes a full Type, so generic arguments such as a list's element type survive parsing; on a
     * syntax error it logs the type and the json and returns null.
     */
    public static <T> T fromJson(String json, Type type) {
        T genericBean = null;
        try {
            Gson gson = new Gson();
            genericBean = gson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            if (json == null) {
                Sysout.printException("json转换发生异常！json为null" + "====" + type, e);
            } else {
                Sysout.printException("json转换发生异常！" + "====" + type + "==\r" + json.replace("\n", ""), e);
            }
        }
        return genericBean;
    }

    /**
     * Same as the Type overload but takes a plain class, so generic type arguments are not
     * captured.
     */
    public static <T> T fromJson(String json, Class<T> Class) {
        T genericBean = null;
        try {
            Gson gson = new Gson();
            genericBean = gson.fromJson(json, Class);
        } catch (JsonSyntaxException e) {
            if (json == null) {
                Sysout.printException("json转换发生异常！json为null" + "====" + Class, e);
            } else {
                Sysout.printException("json转换发生异常！" + "====" + Class + "==\r" + json.replace("\n", ""), e);
            }
        }
        return genericBean;
    }


}
