// Stands in for Baidu's OCR API (https://aip.baidubce.com): /oauth/2.0/token hands out access
// tokens for the app's key pair, and /rest/2.0/ocr/v1/accurate_basic (access_token, form field
// image = base64 picture) reads the text in the picture with Debian's tesseract.
package standin;

import com.selsaria.lyzwz.base.Cons;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class OcrServer implements HttpHandler {
    private static final long EXPIRES_IN = 2592000;
    private static final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private static final AtomicLong logId = new AtomicLong(System.currentTimeMillis());

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> p = StandIns.params(exchange);
        Map<String, Object> answer = new LinkedHashMap<>();
        if (path.equals("/oauth/2.0/token")) {
            if (!"client_credentials".equals(p.get("grant_type"))) {
                answer.put("error", "unsupported_grant_type");
                answer.put("error_description", "The authorization grant type is not supported");
            } else if (!Cons.baiduOcrAPPKEY.equals(p.get("client_id"))) {
                answer.put("error", "invalid_client");
                answer.put("error_description", "unknown client id");
            } else if (!Cons.baiduOcrSECRET.equals(p.get("client_secret"))) {
                answer.put("error", "invalid_client");
                answer.put("error_description", "Client authentication failed");
            } else {
                String token = "24." + UUID.randomUUID().toString().replace("-", "") + "." + EXPIRES_IN + "."
                        + System.currentTimeMillis() / 1000;
                // Tokens are kept for the life of the JVM and are never checked against
                // expires_in. Baidu's tokens stop working once that time is up.
                tokens.add(token);
                answer.put("access_token", token);
                answer.put("expires_in", EXPIRES_IN);
            }
        } else if (path.equals("/rest/2.0/ocr/v1/accurate_basic")) {
            byte[] image;
            // Only the image field is read. Baidu's accurate_basic can also take a picture by its
            // url field.
            if (!tokens.contains(p.get("access_token"))) {
                answer.put("error_code", 110);
                answer.put("error_msg", "Access token invalid or no longer valid");
            } else if (p.get("image") == null || p.get("image").isEmpty()) {
                answer.put("error_code", 216101);
                answer.put("error_msg", "param image not exist");
            } else if ((image = decode(p.get("image"))) == null) {
                answer.put("error_code", 216201);
                answer.put("error_msg", "image format error");
            } else {
                try {
                    List<Map<String, String>> words = recognise(image);
                    answer.put("log_id", logId.incrementAndGet());
                    answer.put("words_result_num", words.size());
                    answer.put("words_result", words);
                } catch (IOException e) {
                    System.err.println("[ocr] " + e);
                    answer.put("error_code", 216201);
                    answer.put("error_msg", "image format error");
                }
            }
        } else {
            StandIns.send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        StandIns.sendJson(exchange, answer);
    }

    private static byte[] decode(String base64) {
        try {
            return Base64.getMimeDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** One words entry per non-empty line tesseract reads. */
    private static List<Map<String, String>> recognise(byte[] image) throws IOException {
        Path file = Files.createTempFile("standin-ocr", ".img");
        try {
            Files.write(file, image);
            // Only tesseract's English model is used, so Chinese text is not read. Baidu's
            // accurate_basic reads mixed Chinese and English by default.
            String text = StandIns.run(new byte[0], "tesseract", file.toString(), "stdout", "-l", "eng");
            List<Map<String, String>> words = new ArrayList<>();
            for (String line : text.split("\n")) {
                if (!line.trim().isEmpty()) {
                    Map<String, String> item = new LinkedHashMap<>();
                    item.put("words", line.trim());
                    words.add(item);
                }
            }
            return words;
        } catch (InterruptedException e) {
            throw new IOException(e);
        } finally {
            Files.delete(file);
        }
    }
}
