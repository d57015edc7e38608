// Stands in for Baidu's translate API (http://api.fanyi.baidu.com/api/trans/vip/translate, GET or
// POST form q, from, to, appid, salt, sign): checks appid and sign as Baidu does and translates
// each line of q with Debian's apertium, for the language pairs installed (from=auto: the source
// language apertium knows the words of); Baidu's error JSON otherwise.
package standin;

import com.selsaria.lyzwz.base.Cons;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TranslateServer implements HttpHandler {
    /** Baidu's language codes and apertium's (ISO 639-3) names for them. */
    private static final Map<String, String> APERTIUM = new HashMap<>();
    private static List<String> modes;

    static {
        String[] pairs = {"zh", "zho", "en", "eng", "yue", "yue", "jp", "jpn", "kor", "kor", "fra", "fra", "spa", "spa",
                "th", "tha", "ara", "ara", "ru", "rus", "pt", "por", "de", "deu", "it", "ita", "el", "ell", "nl", "nld",
                "pl", "pol", "bul", "bul", "est", "est", "dan", "dan", "fin", "fin", "cs", "ces", "rom", "ron",
                "slo", "slv", "swe", "swe", "hu", "hun", "vie", "vie"};
        for (int i = 0; i < pairs.length; i += 2) {
            APERTIUM.put(pairs[i], pairs[i + 1]);
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestURI().getPath().equals("/api/trans/vip/translate")) {
            StandIns.send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        // No request rate is counted here. Baidu answers 54003 when an account sends more requests
        // per second than its plan allows.
        Map<String, String> p = StandIns.params(exchange);
        for (String name : new String[]{"q", "from", "to", "appid", "salt", "sign"}) {
            if (p.get(name) == null || p.get(name).isEmpty()) {
                StandIns.sendJson(exchange, error("54000", "PARAM_FROM_TO_OR_Q_EMPTY"));
                return;
            }
        }
        if (!Cons.baiduTransAPPKEY.equals(p.get("appid"))) {
            StandIns.sendJson(exchange, error("52003", "UNAUTHORIZED USER"));
            return;
        }
        if (!StandIns.md5(p.get("appid") + p.get("q") + p.get("salt") + Cons.baiduTransSECRET).equals(p.get("sign"))) {
            StandIns.sendJson(exchange, error("54001", "Invalid Sign"));
            return;
        }
        String q = p.get("q");
        String from = p.get("from").equals("auto") ? detect(q) : p.get("from");
        String to = p.get("to");
        // A code missing from APERTIUM, such as Baidu's cht, puts "null" in the mode name. Such a
        // request then gets 58001 here, though Baidu translates it.
        String mode = APERTIUM.get(from) + "-" + APERTIUM.get(to);
        List<String> lines = new ArrayList<>();
        for (String line : q.split("\n")) {
            if (!line.trim().isEmpty()) {
                lines.add(line.trim());
            }
        }
        List<String> translated;
        if (from.equals(to)) {
            translated = lines;
        } else if (installedModes().contains(mode)) {
            translated = translate(mode, lines);
        } else {
            StandIns.sendJson(exchange, error("58001", "INVALID_TO_PARAM"));
            return;
        }
        List<Map<String, String>> results = new ArrayList<>();
        for (int i = 0; i < lines.size(); i++) {
            Map<String, String> result = new LinkedHashMap<>();
            result.put("src", lines.get(i));
            result.put("dst", translated.get(i));
            results.add(result);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("from", from);
        answer.put("to", to);
        answer.put("trans_result", results);
        StandIns.sendJson(exchange, answer);
    }

    /** All lines through one apertium run, which keeps line breaks. */
    private static List<String> translate(String mode, List<String> lines) throws IOException {
        try {
            String out = StandIns.run(String.join("\n", lines).getBytes(StandardCharsets.UTF_8), "apertium", "-u", mode);
            List<String> translated = new ArrayList<>();
            for (String line : out.split("\n", -1)) {
                translated.add(line.trim());
            }
            return translated.subList(0, lines.size());
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
    }

    /**
     * Baidu's "auto": Han script is Chinese; other text is in the installed source language
     * that leaves the fewest of its words unknown (apertium marks those with '*'), English on a tie.
     */
    private static String detect(String q) throws IOException {
        // Any Han character gives zh, so Japanese written with kanji is reported as Chinese.
        // Baidu's detection would give jp.
        if (q.matches("(?s).*\\p{IsHan}.*")) {
            return "zh";
        }
        String best = "en";
        long fewest = Long.MAX_VALUE;
        List<String> tried = new ArrayList<>();
        for (String mode : installedModes()) {
            String source = mode.substring(0, mode.indexOf('-'));
            if (tried.contains(source)) {
                continue;
            }
            tried.add(source);
            for (Map.Entry<String, String> code : APERTIUM.entrySet()) {
                if (code.getValue().equals(source)) {
                    long unknown = unknownWords(mode, q);
                    if (unknown < fewest || unknown == fewest && code.getKey().equals("en")) {
                        best = code.getKey();
                        fewest = unknown;
                    }
                }
            }
        }
        return best;
    }

    private static long unknownWords(String mode, String q) throws IOException {
        try {
            String out = StandIns.run(q.getBytes(StandardCharsets.UTF_8), "apertium", mode);
            return Arrays.stream(out.split("\\s+")).filter(word -> word.startsWith("*")).count();
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
    }

    private static synchronized List<String> installedModes() throws IOException {
        if (modes == null) {
            try {
                modes = Arrays.asList(StandIns.run(new byte[0], "apertium", "-l").trim().split("\\s+"));
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
        }
        return modes;
    }

    private static Map<String, String> error(String code, String message) {
        Map<String, String> error = new LinkedHashMap<>();
        error.put("error_code", code);
        error.put("error_msg", message);
        return error;
    }
}
