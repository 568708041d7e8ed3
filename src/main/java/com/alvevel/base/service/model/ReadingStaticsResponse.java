/*
 * Wraps one nested record of reading totals: books, vocabulary, reading days and two durations,
 * all as longs.
 */
package com.alvevel.base.service.model;

public class ReadingStaticsResponse {

  public ReadingStaticsEnt ent;

  public static class ReadingStaticsEnt {

    public long book_cnt;
    public long vocabulary_cnt;
    public long read_day_cnt;
    public long read_duration;
    public long moerduo_duration;
  }
}
