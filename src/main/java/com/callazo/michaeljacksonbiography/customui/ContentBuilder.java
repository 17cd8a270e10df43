/*
 * Turns an HTML fragment into a vertical RecyclerView of string-array rows shown by RowAdapter.
 * createView picks a builder from the markup. A fragment with a table tag is parsed to JSON and
 * read cell by cell. One with a list tag is split into lines, each split into a bracketed part and
 * the text before it. Anything else yields null. Both lists fill the parent's width, wrap their
 * height and turn nested scrolling off, so they can sit inside another scrolling view.
 */
package com.callazo.michaeljacksonbiography.customui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.callazo.michaeljacksonbiography.adapters.RowAdapter;
import com.callazo.michaeljacksonbiography.utils.DebugLog;
import com.callazo.michaeljacksonbiography.utils.StringUtils;

import java.util.ArrayList;

import htmltojson.HtmlToJsonParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContentBuilder {

    private String html = "";
    private View cachedView = null;
    private Context context;

    public ContentBuilder(Context context, String html) {
        this.html = html;

        this.context = context;

        DebugLog.log("STRING TO CONVERT :: [[[ " + html + " ]]");
    }

    /**
     * Each row needs a "(" and a ")" or substring throws. "Bad (one)" gives {"(one)", "Bad"}: the
     * bracketed part keeps its brackets and the text before it is trimmed.
     */
    private String[] parseEventRow(String row) {
        row = row.trim();
        DebugLog.log("EVENT DETAILS :: " + row);
        final String date = row.substring(row.indexOf("(") , row.indexOf(")") + 1);
        final String event = row.substring(0, row.indexOf("(")).trim();
        return new String[]{date, event};
    }

    private View buildListView() {
        // Only the ul tags are removed; any other tags stay in the text of each line.
        String html = this.html.replace("<ul>", "").replace("</ul>", "");

        StringUtils.appendIfMissing(html, "\n");

        // Each non-empty line becomes one row
        String[] lineArray = html.split("\n");
        RecyclerView recyclerView;
        {
            recyclerView = new RecyclerView(context);
            recyclerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);
        }
        ArrayList<String[]> events = new ArrayList<>();
        for (String line: lineArray) {
            // Blank lines, including those left where tags were removed, are skipped.
            if (!line.trim().isEmpty()) {
                events.add(parseEventRow(line));
            }
        }
        RowAdapter eventRowAdapter = new RowAdapter(events);
        recyclerView.setAdapter(eventRowAdapter);

        return recyclerView;
    }

    private View buildTableView() {

        JSONObject mainObject = new HtmlToJsonParser(this.html).parse().toJson();

        try {

            // Get the table
            JSONObject table = mainObject.getJSONObject("table");

            JSONArray tableRows = table.getJSONArray("tr");

            final int rowSize  = tableRows.length();
            int columnSize = tableRows.getJSONObject(0).getJSONArray("td").length();

            // Instantiate a recyclerView
            RecyclerView recyclerView = new RecyclerView(context);
            recyclerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);

            ArrayList<String[]> rowList = new ArrayList<>();
            // Starts at 1, so the first row never appears in the list.
            for (int i = 1; i < rowSize; i++) {
                final JSONObject tableRow = tableRows.getJSONObject(i);

                final JSONArray tds = tableRow.getJSONArray("td");

                final int length = tds.length();

                String[] row;
                // Rows with three or more cells keep only the first three. Otherwise two cells are
                // read, and a row with a single cell throws JSONException, which makes the whole
                // result null.
                if (length > 2) {


                    // optInt reads the first cell as a number: content "7" gives "7", while
                    // missing or non-numeric text gives "0".
                    final String s1 = tds.getJSONObject(0).optInt("content") + "";
                    final String s2 = tds.getJSONObject(1).optString("content");
                    final String s3 = tds.getJSONObject(2).optString("content");
                    row = new String[]{
                            s1, s2, s3
                    };
                } else {
                    final String s1 = tds.getJSONObject(0).optInt("content") + "";
                    final String s2 = tds.getJSONObject(1).optString("content");
                    row = new String[]{
                            s1, s2
                    };
                }

                rowList.add(row);
            }

            RowAdapter tableRowAdapter = new RowAdapter(rowList);
            recyclerView.setAdapter(tableRowAdapter);

            return recyclerView;

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    public View createView() {
        View view = null;

        // The table check comes first, so a fragment holding both tags is built as a table.
        if (html.contains("<table>")) {
            DebugLog.log("IS A TABLE !!");
            view = buildTableView();
        } else if (html.contains("<ul>")) {
            DebugLog.log("IS A LIST !!");
            view = buildListView();
        }

        return view;
    }

}
