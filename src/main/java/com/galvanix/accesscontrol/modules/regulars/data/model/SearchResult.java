/*
 * Generic result of a search: the query, a total count, the matching items, or the throwable that
 * stopped it. It can be built in one step through the public constructors, or field by field
 * through SearchResultBuilder, which the view models use to merge a refresh error with later
 * search data.
 */
package com.galvanix.accesscontrol.modules.regulars.data.model;

import java.util.List;

public class SearchResult<T> {
    private String mSearchQuery;
    private List<T> mResult;
    private Throwable mException;
    private int mCount;

    private SearchResult() {}

    public SearchResult(String searchQuery, int count, List<T> result) {
        mResult = result;
        mSearchQuery = searchQuery;
        mCount = count;
    }

    public SearchResult(Throwable exception) {
        mException = exception;
    }

    public Throwable getError() { return mException; }
    public int getCount() { return mCount; }
    public String getQuery() { return mSearchQuery; }
    public List<T> getResults() { return mResult; }


    public static class SearchResultBuilder<T> {
        private SearchResult<T> mResult = new SearchResult<>();

        public SearchResultBuilder<T> setException (Throwable exception) {
            mResult.mException = exception;
            return this;
        }

        public SearchResultBuilder<T> setResults (List<T> result) {
            mResult.mResult = result;
            return this;
        }

        public SearchResultBuilder<T> setQuery (String query) {
            mResult.mSearchQuery = query;
            return this;
        }

        public SearchResultBuilder<T> setCount (int count) {
            mResult.mCount = count;
            return this;
        }

        /**
         * Returns the same instance on every call, so setters called after build change a result
         * that was already handed out.
         */
        public SearchResult<T> build() { return mResult; }
    }
}
