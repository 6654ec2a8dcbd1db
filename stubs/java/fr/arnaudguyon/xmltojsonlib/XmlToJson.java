package fr.arnaudguyon.xmltojsonlib;

import android.util.Xml;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

/**
 * Stand-in for the XmlToJson library (not served): each element becomes a key holding its text,
 * or an object of its attributes and children (text then under "content"); repeated children
 * become an array.
 */
public class XmlToJson {
    private final JSONObject json;

    private XmlToJson(JSONObject json) {
        this.json = json;
    }

    public JSONObject toJson() {
        return json;
    }

    @Override
    public String toString() {
        return json.toString();
    }

    public static class Builder {
        private final String xml;

        public Builder(String xml) {
            this.xml = xml;
        }

        /**
         * @throws IllegalArgumentException when the text is not well-formed XML
         */
        public XmlToJson build() {
            try {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(new StringReader(xml));
                JSONObject root = new JSONObject();
                while (parser.next() != XmlPullParser.START_TAG) {
                }
                put(root, parser.getName(), readElement(parser));
                return new XmlToJson(root);
            } catch (Exception e) {
                throw new IllegalArgumentException("Invalid XML: " + e.getMessage(), e);
            }
        }

        private static Object readElement(XmlPullParser parser) throws Exception {
            JSONObject obj = new JSONObject();
            for (int i = 0; i < parser.getAttributeCount(); i++) {
                obj.put(parser.getAttributeName(i), parser.getAttributeValue(i));
            }
            StringBuilder text = new StringBuilder();
            for (int event = parser.next(); event != XmlPullParser.END_TAG; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    put(obj, parser.getName(), readElement(parser));
                } else if (event == XmlPullParser.TEXT) {
                    text.append(parser.getText());
                }
            }
            String content = text.toString().trim();
            if (obj.length() == 0) {
                return content;
            }
            if (content.length() > 0) {
                obj.put("content", content);
            }
            return obj;
        }

        private static void put(JSONObject obj, String name, Object value) throws JSONException {
            Object old = obj.opt(name);
            if (old == null) {
                obj.put(name, value);
            } else if (old instanceof JSONArray) {
                ((JSONArray) old).put(value);
            } else {
                obj.put(name, new JSONArray().put(old).put(value));
            }
        }
    }
}
