/*
 * Turns speech-recognition JSON into plain text. parseIatResult joins the first candidate of each
 * word entry. parseGrammarResult writes each candidate as a line of its text and an integer field,
 * and switches to an error text when a candidate contains a marker.
 */
package app.client.main.util;

import app.browser.main.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class SpeechResultParser {
    public SpeechResultParser() {
    }

    public static String parseIatResult(String json) {
        StringBuffer ret = new StringBuffer();

        try {
            JSONTokener tokener = new JSONTokener(json);
            JSONObject joResult = new JSONObject(tokener);
            JSONArray words = joResult.getJSONArray("");

            for(int i = 0; i < words.length(); ++i) {
                JSONObject wsItem = words.getJSONObject(i);
                JSONArray items = wsItem.getJSONArray("");
                // Only the first candidate of each entry is used.
                JSONObject obj = items.getJSONObject(0);
                ret.append(obj.getString(""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret.toString();
    }

    public static String parseGrammarResult(String json) {
        String errorNull = StringDecryptor.decrypt("");
        StringBuffer ret = new StringBuffer();

        try {
            JSONTokener tokener = new JSONTokener(json);
            JSONObject joResult = new JSONObject(tokener);
            JSONArray words = joResult.getJSONArray("");

            for(int i = 0; i < words.length(); ++i) {
                JSONObject wsItem = words.getJSONObject(i);
                JSONArray items = wsItem.getJSONArray("");

                // Two entries with two candidates each give four lines.
                for(int j = 0; j < items.length(); ++j) {
                    JSONObject obj = items.getJSONObject(j);
                    // On a match, the error text is appended to the lines already built and
                    // returned at once, skipping the remaining candidates.
                    if (obj.getString("").contains(StringDecryptor.decrypt(""))) {
                        ret = ret.append(errorNull);
                        return ret.toString();
                    }

                    ret.append(StringDecryptor.decrypt("") + obj.getString(""));
                    ret.append(StringDecryptor.decrypt("") + obj.getInt(""));
                    ret.append("\n");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // After a failure, the partial output is followed by the error text.
            ret.append(errorNull);
        }

        return ret.toString();
    }
}
