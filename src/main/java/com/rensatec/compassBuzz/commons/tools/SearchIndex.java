/*
 * Runs an in-memory keyword search over entries loaded from the "search_data.json" asset.
 * loadSearchData reads the JSON and fills the shared static state: parseRepository sets hitWeight,
 * repositoryById and suggestedEntries, and parseIndex then maps each keyword to entries resolved
 * through repositoryById. Because of that dependency the repository must be parsed first, and a
 * failure in either step clears the maps and the list. search scores each entry reached by a query
 * word, orders the entries by score, and bolds the matched words in their titles.
 */
package com.rensatec.compassBuzz.commons.tools;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.model.search.IndexEntry;
import com.rensatec.compassBuzz.model.search.RepositoryEntry;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchIndex {

    /**
     * Points added for each keyword hit, read from the top-level "hitWeight". clear() does not
     * reset it.
     */
    private static int hitWeight;

    /**
     * Keyed by the keyword exactly as stored in the JSON. search lowercases query words before the
     * lookup, so only lowercase keys can match.
     */
    private static HashMap<String, IndexEntry> indexByKeyword = new HashMap<>();

    private static HashMap<String, RepositoryEntry> repositoryById = new HashMap<>();

    /**
     * Entries flagged "suggested", in repository order; getSuggestedEntries returns this same
     * list.
     */
    private static ArrayList<RepositoryEntry> suggestedEntries = new ArrayList<>();

    /**
     * Resolves ids in score order and skips ids that are not in the repository. When keywords is
     * null, as for an empty search, nothing is added.
     */
    private static ArrayList<RepositoryEntry> highlightEntries(String[] keywords, ArrayList<String> sortedIds){
        ArrayList<RepositoryEntry> sortedEntries = new ArrayList<>();

        for (int i = 0; i < sortedIds.size(); i++) {
            RepositoryEntry result = repositoryById.get(sortedIds.get(i));
            if (result != null && keywords != null) {
                // Rebuilding from the title's plain text drops bolding left over from an earlier
                // search, because the new span replaces the title on the cached entry itself.
                SpannableString spanString = new SpannableString(new SpannableString(result.getTitle().toString()));
                for (int j = 0; j < keywords.length; j++) {
                    TextAppearanceSpan highlightSpan = new TextAppearanceSpan(null, Typeface.BOLD, -1, null, null);
                    String text = result.getTitle().toString().toLowerCase();

                    if (text.contains(keywords[j].toLowerCase())) {
                        int startPos = text.indexOf(keywords[j].toLowerCase());
                        // Only the first case-insensitive occurrence is bolded. For example, in
                        // "Pay Bills" with keyword "bill" the text is "pay bills", so the start is
                        // 4 and the end is 8, which bolds "Bill".
                        int endPos = startPos+keywords[j].length();
                        spanString.setSpan(highlightSpan, startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                result.setTitle(spanString);
                sortedEntries.add(result);
            }
        }

        return sortedEntries;
    }

    private static ArrayList<String> sortIdsByScore(HashMap<String, Integer> scores){
        ArrayList<String> sortedIds = new ArrayList<>();

        List<Map.Entry<String, Integer>> entries = new ArrayList<Map.Entry<String, Integer>>(scores.entrySet());

        // Sorts scores in descending order; ties keep the unspecified iteration order of the
        // HashMap.
        Collections.sort(entries, (o1, o2) -> Integer.compare(o2.getValue(), o1.getValue()));

        for (Map.Entry<String, Integer> entry : entries) {
            sortedIds.add(entry.getKey());
        }

        return sortedIds;
    }

    public static ArrayList<RepositoryEntry> getSuggestedEntries(){
        return suggestedEntries;
    }

    public static void loadSearchData(BuzzApplication buzzApplication){
        // Read
        JSONObject jsonObject = readSearchData(buzzApplication);
        // Parse repository, then index
        if (!parseRepository(jsonObject) || !parseIndex(jsonObject)) {
            // The short-circuit skips parseIndex when the repository fails. A null JSON, from an
            // unreadable asset, makes parseRepository throw inside its try and return false, so
            // everything is cleared.
            clear();
        }
    }

    /**
     * Any exception returns false but keeps the keywords already stored; loadSearchData then
     * clears them.
     */
    private static boolean parseIndex(JSONObject jsonObject){
        boolean result = false;

        try {
            JSONArray jsonArray = jsonObject.optJSONArray("index");
            for(int i = 0; i < jsonArray.length(); i++){
                JSONObject indexObject = jsonArray.optJSONObject(i);

                String keyword = JSONParser.optString(indexObject, "keyword");
                JSONArray idsArray = indexObject.optJSONArray("ids");

                ArrayList<RepositoryEntry> repo = new ArrayList<>();
                for (int j = 0; j < idsArray.length(); j++) {
                    repo.add(repositoryById.get(idsArray.getString(j)));
                }

                IndexEntry indexAction = new IndexEntry(keyword, repo);
                indexByKeyword.put(indexAction.getKeyword(), indexAction);
            }

            result = true;
        } catch (Exception e) {
        }

        return result;
    }

    private static boolean parseRepository(JSONObject jsonObject){
        boolean result = false;

        try {
            // getInt throws when "hitWeight" is missing, which fails the whole repository. The
            // per-entry fields use lenient opt readers.
            hitWeight = jsonObject.getInt("hitWeight");

            JSONArray jsonArray = jsonObject.optJSONArray("repository");
            for(int i = 0; i < jsonArray.length(); i++){
                JSONObject repoObject = jsonArray.optJSONObject(i);
                String id = JSONParser.optString(repoObject, "id");
                int weight = JSONParser.optInteger(repoObject, "weight");

                String title = JSONParser.optString(repoObject, "title");
                String action = JSONParser.optString(repoObject, "destination");

                boolean isSuggested = JSONParser.optBoolean(repoObject, "suggested", false);
                String icon = JSONParser.optString(repoObject, "extra");

                // "destination" is stored as the action and "extra" as the icon. The title is
                // wrapped as a SpannableString so it can be highlighted later.
                RepositoryEntry entry = new RepositoryEntry(id, weight, new SpannableString(title), action, isSuggested, icon);
                repositoryById.put(entry.getId(), entry);

                if (entry.isSuggested()) {
                    suggestedEntries.add(entry);
                }
            }

            result = true;
        } catch (Exception e) {
        }

        return result;
    }

    private static JSONObject readSearchData(BuzzApplication buzzApplication){
        JSONObject json = null;

        try {
            InputStream is = buzzApplication.getAssets().open("search_data.json");

            // The buffer is sized from available(), and a size of zero returns null.
            int size = is.available();

            if (size > 0) {
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                json = new JSONObject(new String(buffer, "UTF-8"));
            }

        } catch (Exception e) {
        }

        return json;
    }

    /**
     * Splits the term on whitespace and looks up each lowercased word as an exact keyword. An
     * entry's first hit starts from its weight, each hit adds hitWeight, and a word also found in
     * the title adds hitWeight again. For example, with weight 5, hitWeight 10 and the search "pay
     * bills" on the title "Pay Bills", the score is 5+10+10=25 after "pay" and 25+10+10=45 after
     * "bills".
     */
    public static ArrayList<RepositoryEntry> search(String searchTerm){
        ArrayList<String> sortedIds;
        String[] keywords = null;
        HashMap<String, Integer> scoreById = new HashMap<>();

        if (!StringUtils.isEmpty(searchTerm)) {
            keywords = searchTerm.split("\\s+");

            for (String keyword : keywords) {
                keyword = keyword.toLowerCase();
                IndexEntry indexEntry = indexByKeyword.get(keyword);

                if (indexEntry != null) {
                    for (RepositoryEntry entry : indexEntry.getRepositoryActionsList()) {
                        Integer scoreForId = scoreById.get(entry.getId());
                        // A stored score of 0 is treated like no score, so the entry restarts from
                        // its weight.
                        scoreForId = (scoreForId == null || scoreForId == 0) ? scoreForId = entry.getWeight() : scoreForId;
                        scoreForId = scoreForId + hitWeight;
                        if (entry.getTitle().toString().toLowerCase().contains(keyword)) {
                            scoreForId = scoreForId + hitWeight;
                        }
                        scoreById.put(entry.getId(), scoreForId);
                    }
                }
            }
        }

        sortedIds = sortIdsByScore(scoreById);

        return highlightEntries(keywords, sortedIds);
    }

    /**
     * Empties the index, the repository and the suggested list, but leaves hitWeight as it was.
     */
    public static void clear(){
        indexByKeyword.clear();
        repositoryById.clear();
        suggestedEntries.clear();
    }
}
