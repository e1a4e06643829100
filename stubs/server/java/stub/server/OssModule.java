/*
 * Imitates Aliyun OSS PutObject, GetObject and HeadObject for one bucket, keeping objects as
 * Base64 rows in the in-memory Store. Unlike OSS, a PUT is accepted on its access key id and
 * security token alone, and the signature after the colon in Authorization is never checked. Any
 * other method, DELETE included, gets MethodNotAllowed.
 */
package stub.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.UUID;

import static stub.server.MainServer.obj;

/**
 * Aliyun OSS (api-endpoints.md §7): the bucket szeling-master at oss-cn-shenzhen, as the OSS SDK reaches it
 * (https://szeling-master.oss-cn-shenzhen.aliyuncs.com/<key>). PutObject with credentials from the community
 * server's STS call (issue; table "ossKeys") stores the object (table "ossObjects" {key, type, data base64});
 * GET serves it back at its public URL (http or https). Errors as OSS sends them: XML with Code.
 */
public class OssModule implements MainServer.Module {
    static final String HOST = "szeling-master.oss-cn-shenzhen.aliyuncs.com";

    /** Temporary credentials for a user, as the STS call hands them out. */
    static JsonObject issue(Store st, String userId) {
        JsonObject k = obj("accessKeyId", "STS." + UUID.randomUUID().toString().replace("-", ""),
                "accessKeySecret", UUID.randomUUID().toString(), "securityToken", "CAIS" + UUID.randomUUID(), "userId", userId);
        st.add("ossKeys", null, k);
        JsonObject out = k.deepCopy();
        out.remove("userId");
        return out;
    }

    @Override
    public void register(MainServer s) {
        Store st = s.store;
        HostFront.hosts.put(HOST, ex -> {
            try {
                serve(st, ex);
            } catch (Exception e) {
                e.printStackTrace();
                error(ex, 500, "InternalError", String.valueOf(e));
            }
        });
    }

    static void serve(Store st, HttpExchange ex) throws Exception {
        String key = HostFront.path(ex), method = ex.getRequestMethod();
        ex.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString().replace("-", ""));
        if (method.equals("PUT")) {
            String auth = String.valueOf(ex.getRequestHeaders().getFirst("Authorization"));
            String id = auth.startsWith("OSS ") && auth.contains(":") ? auth.substring(4, auth.lastIndexOf(':')) : null;
            JsonObject k = st.one("ossKeys", "accessKeyId", id);
            if (k == null || !Store.get(k, "securityToken").equals(ex.getRequestHeaders().getFirst("x-oss-security-token"))) {
                error(ex, 403, "InvalidAccessKeyId", "The OSS Access Key Id you provided does not exist in our records.");
                return;
            }
            byte[] data = Req.read(ex.getRequestBody());
            st.remove("ossObjects", "key", key);
            st.add("ossObjects", null, obj("key", key, "type", ex.getRequestHeaders().getFirst("Content-Type"),
                    "data", Base64.getEncoder().encodeToString(data)));
            String md5 = String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
            ex.getResponseHeaders().set("ETag", "\"" + md5 + "\"");
            ex.sendResponseHeaders(200, -1);
            ex.close();
        } else if (method.equals("GET") || method.equals("HEAD")) {
            JsonObject o = st.one("ossObjects", "key", key);
            if (o == null) {
                error(ex, 404, "NoSuchKey", "The specified key does not exist.");
                return;
            }
            byte[] data = Base64.getDecoder().decode(Store.get(o, "data"));
            String type = Store.get(o, "type");
            ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
            ex.sendResponseHeaders(200, method.equals("HEAD") ? -1 : data.length);
            try (OutputStream out = ex.getResponseBody()) {
                if (method.equals("GET")) out.write(data);
            }
        } else {
            error(ex, 405, "MethodNotAllowed", "The specified method is not allowed against this resource.");
        }
    }

    static void error(HttpExchange ex, int status, String code, String message) throws IOException {
        MainServer.send(ex, status, "application/xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code
                + "</Code><Message>" + message + "</Message><RequestId>" + ex.getResponseHeaders().getFirst("x-oss-request-id")
                + "</RequestId><HostId>" + HOST + "</HostId></Error>");
    }
}
