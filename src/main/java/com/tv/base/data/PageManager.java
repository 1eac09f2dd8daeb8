/*
 * Tracks a 1-based page position against a total item count, answering whether more pages exist
 * and stepping forward or back within range. It starts on page 1, and the total stays 0 until
 * setTotalCount is called.
 */
package com.tv.base.data;

public final class PageManager {
    private int currentPage;
    private final int pageSize;
    private int totalCount;

    public PageManager(int pageSize) {
        this.pageSize = pageSize;
        this.currentPage = 1;
    }

    public final int getCurrentPage() {
        return this.currentPage;
    }

    public final int getPageSize() {
        return this.pageSize;
    }

    public final int getTotalCount() {
        return this.totalCount;
    }

    public final boolean hasNextPage() {
        int total = this.totalCount;
        // With no known total, more data is assumed, so the first load can proceed.
        if (total <= 0) {
            return true;
        }
        double count = total;
        double d = this.pageSize;
        // Total 25 with size 10 gives ceil(2.5) = 3 pages, so page 2 returns true and page 3
        // returns false.
        return Math.ceil(count / d) > ((double) this.currentPage);
    }

    public final int nextPage() {
        int next;
        int total = this.totalCount;
        // It returns -1 and leaves the page unchanged when the total is unknown or the next page
        // would pass the last one. For example, with 25 items, size 10 and page 3, next would be
        // 4, which is over 3, so it returns -1.
        if (total <= 0 || (next = this.currentPage + 1) > Math.ceil((double) total / this.pageSize)) {
            return -1;
        }
        this.currentPage = next;
        return next;
    }

    public final int prePage() {
        int current;
        // It steps back only when the total is known and the page is above 1, returning the new
        // page. Otherwise it returns -1 without changing anything.
        return (this.totalCount > 0 && (current = this.currentPage) > 1) ? (this.currentPage = current - 1) : -1;
    }

    public final void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public final void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
