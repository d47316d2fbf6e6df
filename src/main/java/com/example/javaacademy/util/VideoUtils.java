/*
 * Computes what share of a set of video statuses is watched, as a whole percentage rounded up.
 */
package com.example.javaacademy.util;

import com.example.javaacademy.entity.video.UserVideoStatus;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Set;

public final class VideoUtils {
    public static BigDecimal getPercentageWatchedVideos(Set<UserVideoStatus> userVideos) {
        double countWatched = userVideos.stream()
                .filter(UserVideoStatus::getIsWatched)
                .count();
        // An empty set returns 0 here, so the division below never divides by zero.
        if(userVideos.size() == 0) {
            return new BigDecimal(0);
        }
        // Rounds up: 1 watched of 3 gives 33.33…, which becomes 34; 3 of 3 gives exactly 100.
        return new BigDecimal(countWatched * 100 / userVideos.size())
                .setScale(0, RoundingMode.CEILING);
    }

    private VideoUtils() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }
}
