package ads.config;

// A pair: the exit ad's title and its ad unit id.
class AdTarget {
    private final String first;
    private final String second;

    /**
     * Callers read the ad unit id through getSecond, so the argument order matters.
     */
    AdTarget(String first, String second) {
        this.first = first;
        this.second = second;
    }

    String getFirst() {
        return first;
    }

    String getSecond() {
        return second;
    }
}
