/*
 * Paging info whose total and current page numbers are mapped from snake_case JSON names.
 */
package uk.co.lanlano.task.network.task.model;

import com.google.gson.annotations.SerializedName;

public class Meta {

    public Pagination pagination;

    public class Pagination {

        @SerializedName("total_pages")
        public int totalPages;

        @SerializedName("current_page")
        public int currentPage;

    }

}
