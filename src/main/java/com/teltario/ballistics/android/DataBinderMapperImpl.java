/*
 * Subclasses SqlStatementSplitter and builds an empty SparseIntArray once, when the class loads.
 */
package com.teltario.ballistics.android;

import sql.SqlStatementSplitter;

import android.util.SparseIntArray;

public class DataBinderMapperImpl extends SqlStatementSplitter {

    static {
        new SparseIntArray(0);
    }
}
