/*
 * Pairs a search keyword with the repository entries it maps to. Both are set once in the
 * constructor, and the list is returned as the same object that was passed in, so changes to it
 * show through.
 */
package com.rensatec.compassBuzz.model.search;

import java.util.ArrayList;

public class IndexEntry {

    private String keyword;
    private ArrayList<RepositoryEntry> repositoryActionsList;

    public IndexEntry(String keyword, ArrayList<RepositoryEntry> repositoryActionsList) {
        this.keyword = keyword;
        this.repositoryActionsList = repositoryActionsList;
    }

    //region --------------------------------------------- Accessors/Operations ---------------------------------------------

    public String getKeyword() {
        return keyword;
    }

    public ArrayList<RepositoryEntry> getRepositoryActionsList() {
        return repositoryActionsList;
    }

    //endregion
}
