// Small working replacement for the HTML-to-JSON parser library that the app calls, which no
// registry here serves, worked out from its two callers: each element becomes an object holding its
// attributes and its text (under "content"), kept in its parent under its tag name; repeated
// elements become an array. Tags still open at the end are closed there.
package htmltojson;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class HtmlToJsonParser {

    private static final Pattern TAG = Pattern.compile("<(/?)([\\w-]+)([^>]*)>");
    private static final Pattern ATTRIBUTE = Pattern.compile("([\\w-]+)\\s*=\\s*\"([^\"]*)\"");

    private final String html;

    public HtmlToJsonParser(String html) {
        this.html = html;
    }

    /** Parses the markup. */
    public Document parse() {
        JSONObject root = new JSONObject();
        Deque<JSONObject> elements = new ArrayDeque<>();
        Deque<String> names = new ArrayDeque<>();
        elements.push(root);
        try {
            Matcher tag = TAG.matcher(html);
            int textStart = 0;
            while (tag.find()) {
                addText(elements.peek(), html.substring(textStart, tag.start()));
                textStart = tag.end();
                String name = tag.group(2);
                if (tag.group(1).isEmpty()) {
                    JSONObject element = new JSONObject();
                    Matcher attribute = ATTRIBUTE.matcher(tag.group(3));
                    while (attribute.find()) {
                        element.put(attribute.group(1), attribute.group(2));
                    }
                    elements.peek().accumulate(name, element);
                    elements.push(element);
                    names.push(name);
                } else if (names.contains(name)) {
                    // Closes the element and any left open inside it.
                    while (!names.pop().equals(name)) {
                        elements.pop();
                    }
                    elements.pop();
                }
            }
            addText(elements.peek(), html.substring(textStart));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new Document(root);
    }

    private static void addText(JSONObject element, String text) throws JSONException {
        if (!text.trim().isEmpty()) {
            element.put("content", element.optString("content") + text.trim());
        }
    }

    public static class Document {

        private final JSONObject root;

        Document(JSONObject root) {
            this.root = root;
        }

        /** The top-level elements, each under its tag name. */
        public JSONObject toJson() {
            return root;
        }
    }
}
