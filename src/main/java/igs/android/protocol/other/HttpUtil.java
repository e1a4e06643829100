/*
 * Wraps HttpURLConnection for blocking GET, form POST and JSON POST calls that return the response
 * body as a string, and adds a file download that reports its outcome as a DownloadResult. The
 * three request methods follow one order: open the connection, set headers, connect, optionally
 * write a body, then read the body only on status 200 and otherwise throw with the status code.
 * Each request disconnects in a finally block, whether it returns or throws. downloadFile does not
 * throw; it logs through Sysout and maps each exception type to a result value.
 */
package igs.android.protocol.other;

import igs.android.protocol.tool.Sysout;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONObject;

public class HttpUtil {
    /**
     * Charset used to encode request bodies and decode responses; it is also sent as the value of
     * the "Charset" header.
     */
    private static final String ENCODING = "UTF-8";

    /**
     * Http get请求
     */
    public static String get(String urlAll) throws Exception {
        // Passing null params makes getWithParams use the URL unchanged, so urlAll must already
        // carry any query string.
        return (getWithParams(urlAll, null));
    }

    /**
     * Http get请求
     */
    public static String getWithParams(String serverUrl, String params) throws Exception {
        HttpURLConnection conn = null;
        try {
            // params is appended as given after "?", so "a=1&b=2" gives serverUrl?a=1&b=2; the
            // caller has to encode it beforehand.
            if (params == null) {
                conn = (HttpURLConnection) new URL(serverUrl).openConnection();
            } else {
                conn = (HttpURLConnection) new URL(serverUrl + "?" + params).openConnection();
            }

            //连接
            conn.setDoOutput(false);
            conn.setUseCaches(false);
            conn.setRequestMethod("GET");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", ENCODING);
            conn.connect();

            // Any status other than 200, including other 2xx codes such as 204, ends in the thrown
            // Exception rather than a returned string.
            if (HttpURLConnection.HTTP_OK == conn.getResponseCode()) {
                StringBuilder response = new StringBuilder();
                BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream(), ENCODING));
                String line;
                // readLine strips line terminators, so a multi-line body comes back joined into
                // one line.
                while ((line = in.readLine()) != null) {
                    response.append(line);
                }
                in.close();
                return (response.toString());
            } else {
                throw new Exception("服务器响应异常！代码：" + conn.getResponseCode());
            }
        } finally {
            // Runs on both the return and the throw path, so the connection is released whether or
            // not the status check passes.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Http post串行表单请求
     */
    public static String postForm(String serverUrl, Map<String, String> params) throws Exception {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(serverUrl).openConnection();

            //连接
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", ENCODING);
            conn.connect();

            // When params is null no body is written, and the request goes out with the headers
            // only.
            if (params != null) {
                String param = "";
                StringBuilder sb = new StringBuilder();
                // Each pair is written as key=value& with no encoding, so {a=1, b=2} gives
                // "a=1&b=2&" before trimming; pair order follows the map's key iteration.
                for (String key : params.keySet()) {
                    sb.append(key + "=" + params.get(key) + "&");
                }
                // Drops the trailing '&'; an empty map leaves param as "", and an empty body is
                // still written.
                if (sb.length() > 0) {
                    param = sb.substring(0, sb.length() - 1);
                }

                OutputStream out = (conn.getOutputStream());
                // The body has to be fully written and its stream closed before getResponseCode,
                // which completes the request and waits for the reply.
                out.write(param.getBytes(ENCODING));
                out.flush();
                out.close();
            }

            if (HttpURLConnection.HTTP_OK == (conn.getResponseCode())) {
                StringBuilder response = new StringBuilder();
                BufferedReader in = (new BufferedReader(new InputStreamReader(conn.getInputStream(), ENCODING)));
                String line;
                while ((line = in.readLine()) != null) {
                    response.append(line);
                }
                in.close();
                return (response.toString());
            } else {
                throw new Exception("服务器响应异常！代码：" + conn.getResponseCode());
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Http post Json流请求
     */
    public static String postJson(String serverUrl, JSONObject jsonObj) throws Exception {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) (new URL(serverUrl)).openConnection();

            //连接
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            // Here the body is the JSON text itself, so the content type is application/json
            // instead of the form type used by the other two requests.
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.connect();

            // A null jsonObj sends a POST with no body.
            if (jsonObj != null) {
                OutputStream out = conn.getOutputStream();
                out.write(jsonObj.toString().getBytes("UTF-8"));
                out.flush();
                out.close();
            }

            if (HttpURLConnection.HTTP_OK == conn.getResponseCode()) {
                StringBuilder response = new StringBuilder();
                BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream(), ENCODING));
                String line;
                while ((line = in.readLine()) != null) {
                    response.append(line);
                }
                in.close();
                return (response.toString());
            } else {
                throw new Exception("服务器响应异常！代码：" + conn.getResponseCode());
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * @return Download_New_File_Success：文件新下载成功<br>
     * Download_New_File_Failed：下载文件失败<br>
     * Remote_File_Noexist：远程文件不存在
     */
    public static DownloadResult downloadFile(String urlAll, String savePath) {
        DownloadResult result;
        try {
            Sysout.println(HttpUtil.class + "====" + "正在下载文件" + savePath + "，地址：" + urlAll, true);

            // A null or empty save path is raised as FileNotFoundException, which the catch below
            // maps to Remote_File_Noexist rather than a failure.
            if (savePath == null || "".equals(savePath)) {
                throw new FileNotFoundException("文件保存地址为空！" + "FullPath0::" + savePath);
            }
            // Takes the parent directory, so "/sdcard/app/x.apk" gives "/sdcard/app". A path with
            // no separator makes substring throw, which reaches the last catch as
            // Download_New_File_Failed.
            String path = savePath.substring(0, savePath.lastIndexOf(File.separator)).trim();
            File pathFile = new File(path);
            if (!pathFile.exists()) {
                // A failed mkdirs is only logged; createNewFile below then throws IOException,
                // which gives Download_New_File_Failed.
                if (pathFile.mkdirs()) {
                    Sysout.println(HttpUtil.class + "====" + "文件夹(" + path + ")创建成功！");
                } else {
                    Sysout.printException(HttpUtil.class + "====" + "文件夹(" + path + ")创建失败！", new Exception());
                }
            }

            File file = new File(savePath);

            // Any old file at the target is removed and an empty one created before the remote
            // size is checked, so a Remote_File_Noexist result still leaves an empty file behind.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();

            // Only the last path segment is encoded; for example ".../a b.apk" becomes
            // ".../a%20b.apk". replace changes every occurrence of that name in the URL.
            String fileName = urlAll.substring(urlAll.lastIndexOf("/") + 1);
            String urlChange = urlAll.replace(fileName, URLEncoder.encode(fileName, "UTF-8").replace("+", "%20"));
            URLConnection urlConn = new URL(urlChange).openConnection();
            urlConn.connect();

            // getContentLength returns -1 when the server sends no length, so a response with no
            // Content-Length header is treated the same as a zero-length file.
            if (urlConn.getContentLength() <= 0) {
                Sysout.printException(HttpUtil.class + "====" + "无法获知服务器文件大小或文件不存在！无需下载！");
                result = DownloadResult.Remote_File_Noexist;
            } else {
                //获取数据并写入文件
                InputStream in = urlConn.getInputStream();
                try {
                    OutputStream out = new FileOutputStream(file);
                    try {
                        if (in != null) {
                            int count = 0;
                            // Copies in 4 KB chunks; count is the number of bytes actually read,
                            // so a final partial chunk is written exactly.
                            byte[] buffer = new byte[4096];
                            while ((count = in.read(buffer)) != -1) {
                                out.write(buffer, 0, count);
                            }
                        }

                        out.flush();
                    } finally {
                        out.close();
                    }
                } finally {
                    if (in != null) {
                        in.close();
                    }
                }

                Sysout.println(HttpUtil.class + "====" + "从" + urlAll + "下载文件" + savePath + "成功！", true);
                result = DownloadResult.Download_New_File_Success;
            }
        } catch (MalformedURLException e) {
            Sysout.printException(HttpUtil.class + "====" + "URL\"" + urlAll + "\"访问异常。", e);
            result = DownloadResult.Download_New_File_Failed;
        } catch (FileNotFoundException e) {
            Sysout.printException(HttpUtil.class + "====" + "未找到指定文件\"" + savePath + "\"或URL\"" + urlAll + "\"文件不存在异常！", e);
            result = DownloadResult.Remote_File_Noexist;
        } catch (IOException e) {
            Sysout.printException(HttpUtil.class + "====" + "文件IO异常！", e);
            result = DownloadResult.Download_New_File_Failed;
        } catch (Exception e) {
            Sysout.printException(HttpUtil.class + "====" + "异常出错，原因未知！", e);
            result = DownloadResult.Download_New_File_Failed;
        }
        return result;
    }
}
