/*
 * Mutable pair of a rank and a score with no logic beyond its getters and setters; both start at
 * 0.
 */
package com.alvevel.base.service.model;

public final class RankScore {
    private int rank;
    private int score;

    public final int getRank() {
        return rank;
    }

    public final int getScore() {
        return score;
    }

    public final void setRank(int rank) {
        this.rank = rank;
    }

    public final void setScore(int score) {
        this.score = score;
    }
}
