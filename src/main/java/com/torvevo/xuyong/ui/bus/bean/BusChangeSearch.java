/*
 * Holds a route result as a list of rides, each carrying its line, direction, boarding and
 * alighting stops and the count of stops between. Both types are Serializable so a route can
 * travel in an Intent extra.
 */
package com.torvevo.xuyong.ui.bus.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One route of a transfer search: the lines ridden in turn (one for a direct line, two for one change).
 */
public class BusChangeSearch implements Serializable {
    private List<Line> line;

    public List<Line> getLine() {
        return line;
    }

    /** One ride: board at startStation, ride stationNumber stops towards direction, get off at endStation. */
    public static class Line implements Serializable {
        /**
         * No setter or constructor assigns these fields, so only reflection or deserialization
         * fills them.
         */
        private String lineCode;
        private String direction;
        private String startStation;
        private String endStation;
        private int stationNumber;

        public String getLineCode() {
            return lineCode;
        }

        public String getDirection() {
            return direction;
        }

        public String getStartStation() {
            return startStation;
        }

        public String getEndStation() {
            return endStation;
        }

        public int getStationNumber() {
            return stationNumber;
        }
    }
}
