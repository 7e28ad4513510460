// Stand-in for the backend function that keeps a user's streak: when a level result is written under
// Users/{uid}/History, the user's "streak" (total, lastDate, activeStreak, longestStreak) is updated by day.
package com.google.firebase.firestore;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class StreakTrigger {
    private StreakTrigger() {
    }

    /**
     * The first level of a day adds one to a streak last played yesterday and starts again at 1
     * after a gap; more levels on the same day change nothing. longestStreak keeps the highest total.
     */
    static void afterWrite(FirebaseFirestore firestore, String path, Map<String, Object> data) {
        List<String> parts = FirebaseFirestore.splitPath(path);
        if (data == null || parts.size() != 4 || !parts.get(0).equals("Users") || !parts.get(2).equals("History")) {
            return;
        }
        String userPath = "Users/" + parts.get(1);
        Map<String, Object> user = firestore.read(userPath);
        if (user == null) {
            return;
        }
        Map<String, Object> streak = user.get("streak") instanceof Map
                ? (Map<String, Object>) user.get("streak") : new LinkedHashMap<>();
        Date now = new Date();
        ZoneId zone = ZoneId.systemDefault();
        LocalDate today = LocalDate.ofInstant(now.toInstant(), zone);
        LocalDate lastDay = LocalDate.ofInstant(Instant.ofEpochMilli(number(streak.get("lastDate"))), zone);
        if (lastDay.equals(today)) {
            return;
        }
        long total = lastDay.equals(today.minusDays(1)) ? number(streak.get("total")) + 1 : 1;
        streak.put("total", total);
        streak.put("lastDate", now.getTime());
        streak.put("activeStreak", true);
        streak.put("longestStreak", Math.max(total, number(streak.get("longestStreak"))));
        user.put("streak", streak);
        firestore.write(userPath, user);
    }

    private static long number(Object value) {
        return value instanceof Number ? ((Number) value).longValue() : 0;
    }
}
