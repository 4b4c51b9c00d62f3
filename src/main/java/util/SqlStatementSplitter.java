/*
 * Scans the script one character at a time, copying text into the current statement and skipping
 * comments. Quoted runs are copied whole, so their semicolons and comment markers stay as text.
 * For example, "A; -- x\nB 'c;d';" yields "A" and "B 'c;d'".
 */
package util;

import java.util.ArrayList;

/**
 * Splits an SQL script into its statements at the semicolons that stand outside quotes and
 * comments.
 */
public final class SqlStatementSplitter {

    public static ArrayList split(String script) {
        ArrayList statements = new ArrayList();
        StringBuilder current = new StringBuilder();
        int n = script.length();
        int i = 0;
        while (i < n) {
            char c = script.charAt(i);
            // A line comment's scan stops on its newline without consuming it, so the next pass
            // appends the newline and lines stay apart.
            if (c == '-' && i + 1 < n && script.charAt(i + 1) == '-') {
                // A line comment runs to the end of the line and is dropped.
                while (i < n && script.charAt(i) != '\n') i++;
            } else if (c == '/' && i + 1 < n && script.charAt(i + 1) == '*') {
                int end = script.indexOf("*/", i + 2);
                i = end < 0 ? n : end + 2;
            } else if (c == '\'' || c == '"' || c == '`' || c == '[') {
                // Quoted text is copied whole; a doubled quote inside it stays part of the text.
                char close = c == '[' ? ']' : c;
                int start = i++;
                while (i < n) {
                    if (script.charAt(i) == close) {
                        if (close != ']' && i + 1 < n && script.charAt(i + 1) == close) {
                            i += 2;
                            continue;
                        }
                        break;
                    }
                    i++;
                }
                // An unclosed quote runs to the end of the script, and min keeps the copy inside
                // the script.
                i = Math.min(i + 1, n);
                current.append(script, start, i);
            } else if (c == ';') {
                // Every semicolon closes a statement, so ";;" adds an empty string to the list.
                statements.add(current.toString().trim());
                current.setLength(0);
                i++;
            } else {
                current.append(c);
                i++;
            }
        }
        // Trailing text without a semicolon still counts as a statement unless it is blank.
        if (current.toString().trim().length() > 0) {
            statements.add(current.toString().trim());
        }
        return statements;
    }
}
