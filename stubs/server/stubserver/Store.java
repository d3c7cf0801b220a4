/*
 * Holds the server's members, facilities, images, rounds and links in insertion-ordered maps, and
 * hands out new ids from counters such as nextScore, which starts at 1001. The lookups by email,
 * screen name, phone and session token all pass over provisional members, and phones match on
 * their last ten digits once both have at least seven. A session token here is only "tok-"
 * followed by the member id, and bySessionToken parses the id back out. The JSON builders read
 * this shared state directly: memberJson, for example, lists a member's images and, for the
 * member's own view, the friends nested one level deep. A posted score gets a date from the first
 * of several patterns that parses, then epoch seconds, then today, and a differential of (score −
 * rating) × 113 / slope rounded to one decimal, so 90 at rating 72 and slope 130 gives 15.6.
 */
package stubserver;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/** The stand-in server's in-memory data and the JSON shapes the app's models parse. */
class Store {
    static final List<String> ROUND_STATUS = Arrays.asList("SCHEDULED", "STARTED", "CANCELLED", "DONE", "EXPIRED", "DRAFT");
    static final List<String> PART_STATUS = Arrays.asList("OWNER", "OWNER_NOT_GOING", "ADDED", "SELECTED", "INVITED", "GOING",
            "NOT_GOING", "DELETED", "MAYBE", "DONE");
    static final List<String> HCP_TYPES = Arrays.asList("CLASSIC", "CLASSIC_LOW_12", "WORLD", "WORLD_LHI", "WORLD_LOW_12", "STATED", "NONE");
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter[] SCORE_DATES = {
            DateTimeFormatter.ofPattern("yyyy-M-d"), DateTimeFormatter.ofPattern("d MMM yyyy", Locale.US),
            DateTimeFormatter.ofPattern("MM/dd/yy"), DateTimeFormatter.ofPattern("M-d-yyyy")};

    static final class Member {
        int id;
        String email = "", screenName = "", firstName = "", lastName = "", phone = "", city = "", state = "", zip = "",
                club = "-1", clubName = "", handicapNum = "0", sex = "", birthday = "", type = "", password = "", pushToken = "";
        double inputHandicap = 1000;
        boolean verifiedEmail, verifiedPhone, provisional;
        int badge;
        final List<Map<String, Object>> scores = new ArrayList<>();
        final Set<Integer> friends = new LinkedHashSet<>(), favorites = new LinkedHashSet<>(), teevites = new LinkedHashSet<>();
        final List<Map<String, Object>> junkProfiles = new ArrayList<>();
    }

    static final class Facility {
        int id, feeWeekday, feeWeekend, feeTwilight;
        String name, address, city, state, zip, contact, website;
        double lat, lon;
        final List<Map<String, Object>> courses = new ArrayList<>();
        final Map<Integer, Review> reviews = new LinkedHashMap<>();
    }

    static final class Review {
        int member, clubhouse, course, value;
        String text;
        long timestamp;
    }

    static final class Image {
        int id, owner, facility;
        String name;
        byte[] bytes;
        boolean isDefault;
    }

    static final class Round {
        int id, owner;
        final Map<String, Object> f = new LinkedHashMap<>();
        List<Map<String, Object>> parts = new ArrayList<>(), provs = new ArrayList<>();
        final List<Map<Integer, Integer>> holeScores = new ArrayList<>();
        final List<Map<Integer, Object>> holeBets = new ArrayList<>();
        final Map<String, Long> stamps = new HashMap<>();
        final List<int[]> posted = new ArrayList<>();

        Round() {
            for (int h = 0; h < 18; h++) {
                holeScores.add(new LinkedHashMap<>());
                holeBets.add(new LinkedHashMap<>());
            }
        }
    }

    static final class Link {
        final String type, address;
        final int member;

        Link(String type, String address, int member) {
            this.type = type;
            this.address = address;
            this.member = member;
        }
    }

    final Map<Integer, Member> members = new LinkedHashMap<>();
    final Map<Integer, Facility> facilities = new LinkedHashMap<>();
    final Map<Integer, Image> images = new LinkedHashMap<>();
    final Map<Integer, Round> rounds = new LinkedHashMap<>();
    final Map<String, Link> links = new HashMap<>();
    final Map<String, String> lastLinks = new HashMap<>();
    final List<Map<String, Object>> issues = new ArrayList<>();
    int nextMember = 1, nextScore = 1001, nextImage = 1, nextRound = 1, nextJunkProfile = 1;
    String base = "http://127.0.0.1:7777";

    // ---- lookups ----

    static String digits(String s) { return s == null ? "" : s.replaceAll("[^0-9]", ""); }

    /** Phone numbers match on their last ten digits, so "+15551234567" and "5551234567" agree. */
    static boolean samePhone(String a, String b) {
        String x = digits(a), y = digits(b);
        if (x.length() < 7 || y.length() < 7) return false;
        return x.substring(Math.max(0, x.length() - 10)).equals(y.substring(Math.max(0, y.length() - 10)));
    }

    static String addressKey(String address) {
        return address.contains("@") ? address.trim().toLowerCase(Locale.ROOT) : digits(address);
    }

    Member real(int id) {
        Member m = members.get(id);
        return m == null || m.provisional ? null : m;
    }

    Member byEmail(String email) {
        for (Member m : members.values())
            if (!m.provisional && m.email.equalsIgnoreCase(email.trim())) return m;
        return null;
    }

    Member byScreenName(String name) {
        for (Member m : members.values())
            if (!m.provisional && m.screenName.equalsIgnoreCase(name.trim())) return m;
        return null;
    }

    Member byPhone(String phone) {
        for (Member m : members.values())
            if (!m.provisional && samePhone(m.phone, phone)) return m;
        return null;
    }

    Member byContact(String contact) { return contact.contains("@") ? byEmail(contact) : byPhone(contact); }

    static String sessionToken(Member m) { return "tok-" + m.id; }

    Member bySessionToken(String token) {
        if (token == null || !token.startsWith("tok-")) return null;
        try {
            return real(Integer.parseInt(token.substring(4).trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // ---- dates and scores ----

    static String today() { return LocalDate.now().format(ISO); }

    static String iso(LocalDate d) { return d.format(ISO); }

    static LocalDate parseScoreDate(String s) {
        for (DateTimeFormatter f : SCORE_DATES) {
            try {
                return LocalDate.parse(s.trim(), f);
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    static LocalDate scoreDate(Map<String, Object> s) { return LocalDate.parse((String) s.get("scoreDate"), ISO); }

    /** Builds the stored form of a posted score: the keys the app reads, a new id, a normal date and its differential. */
    Map<String, Object> newScore(Map<String, Object> in) {
        double slope = Json.dbl(in, "slope", 0), rating = Json.dbl(in, "rating", 0);
        int score = Json.num(in, "score", 0);
        if (slope <= 0 || rating <= 0 || score <= 0) throw new StandInServer.Bad("A score needs positive score, rating and slope");
        LocalDate date = Json.has(in, "scoreDate") ? parseScoreDate(Json.str(in, "scoreDate", "")) : null;
        if (date == null && Json.has(in, "datePlayed")) {
            long secs = (long) Json.dbl(in, "datePlayed", 0);
            date = Instant.ofEpochSecond(secs).atZone(ZoneId.systemDefault()).toLocalDate();
        }
        if (date == null) date = LocalDate.now();
        int holes = Json.num(in, "holes", 18);
        return Json.obj("id", nextScore++, "course", Json.str(in, "course", ""),
                "facilityID", Json.num(in, "facilityID", Json.num(in, "facility_id", 0)), "holes", holes == 0 ? 18 : holes,
                "isInSeason", Json.num(in, "isInSeason", 1) == 1 ? 1 : 0, "isSingleScore", Json.bool(in, "isSingleScore", false),
                "rating", rating, "slope", slope, "score", score, "source", Json.str(in, "source", ""),
                "teeName", Json.str(in, "teeName", ""), "type", Json.str(in, "type", "A"), "scoreDate", iso(date),
                "differential", Math.round((score - rating) * 113 / slope * 10) / 10.0);
    }

    static void sortScores(Member m) { m.scores.sort(Comparator.comparing(Store::scoreDate).reversed()); }

    // ---- JSON shapes ----

    String imageUrl(Image im, boolean thumb) { return base + "/img/" + im.id + (thumb ? "_t" : "") + ".jpg"; }

    Map<String, Object> imageJson(Image im) {
        return Json.obj("imageID", im.id, "imageName", im.name, "imageThumb", imageUrl(im, true), "imageFull", imageUrl(im, false),
                "default", im.isDefault);
    }

    Image defaultImage(Member m) {
        for (Image im : images.values())
            if (im.owner == m.id && im.isDefault) return im;
        return null;
    }

    /** A member as Golfer parses it; with self, also the extra keys of the logged-in User. */
    Map<String, Object> memberJson(Member m, Member viewer, boolean self) {
        List<Object> imgs = new ArrayList<>();
        for (Image im : images.values())
            if (im.owner == m.id) imgs.add(imageJson(im));
        Map<String, Object> j = Json.obj("id", m.id, "email", m.email, "firstName", m.firstName, "lastName", m.lastName,
                "screenName", m.screenName, "handicapNum", m.handicapNum, "phoneNumber", m.phone, "city", m.city, "state", m.state,
                "zipcode", m.zip, "clubName", m.clubName, "club", m.club, "isFriend", viewer != null && viewer.friends.contains(m.id),
                "effective_date", m.scores.isEmpty() ? "" : m.scores.get(0).get("scoreDate"), "inputHandicap", m.inputHandicap,
                "profileImage", imgs, "scores", new ArrayList<Object>(m.scores));
        if (self) {
            List<Object> fr = new ArrayList<>();
            for (int id : m.friends) {
                Member f = real(id);
                if (f != null) fr.add(memberJson(f, m, false));
            }
            j.put("friends", fr);
            j.put("sex", m.sex);
            j.put("birthday", m.birthday);
            j.put("verifiedEmail", m.verifiedEmail);
            j.put("verifiedPhone", m.verifiedPhone);
            j.put("type", m.type);
        }
        return j;
    }

    Map<String, Object> summaryJson(Facility f) {
        return Json.obj("id", f.id, "name", f.name, "address", f.address, "city", f.city, "state", f.state, "zip", f.zip,
                "contact", f.contact, "website", f.website, "lat", f.lat, "lon", f.lon);
    }

    Map<String, Object> facilityJson(Facility f) {
        Map<String, Object> j = summaryJson(f);
        j.put("feeWeekday", f.feeWeekday);
        j.put("feeWeekend", f.feeWeekend);
        j.put("feeTwilight", f.feeTwilight);
        j.put("courses", f.courses);
        List<Object> imgs = new ArrayList<>(), revs = new ArrayList<>();
        for (Image im : images.values())
            if (im.facility == f.id) imgs.add(imageJson(im));
        for (Review r : f.reviews.values()) {
            Member m = members.get(r.member);
            Map<String, Object> rj = Json.obj("clubhouse_rating", r.clubhouse, "course_quality_rating", r.course,
                    "value_rating", r.value, "member_id", r.member, "screenname", m == null ? "" : m.screenName, "review", r.text,
                    "timestamp", String.valueOf(r.timestamp));
            Image im = m == null ? null : defaultImage(m);
            if (im != null) rj.putAll(imageJson(im));
            rj.remove("default");
            revs.add(rj);
        }
        j.put("images", imgs);
        j.put("reviews", revs);
        return j;
    }

    Map<String, Object> participantJson(Map<String, Object> p, boolean provisional) {
        Member m = members.get(Json.num(p, "memberID", 0));
        Map<String, Object> j = Json.obj("memberID", Json.num(p, "memberID", 0), "firstName", m == null ? "" : m.firstName,
                "lastName", m == null ? "" : m.lastName, "screenName", m == null ? "" : m.screenName, "status", p.get("status"),
                "handicap", Json.dbl(p, "handicap", 1000));
        if (provisional) {
            j.put("isProvisionalUser", true);
            j.put("phone_number", m == null ? "" : m.phone);
            j.put("email", m == null ? "" : m.email);
        }
        return j;
    }

    Map<String, Object> roundJson(Round r) {
        Map<String, Object> j = Json.obj("roundID", r.id);
        j.putAll(r.f);
        Facility fac = facilities.get(Json.num(r.f, "facilityID", 0));
        j.put("company", fac != null ? fac.name : Json.str(r.f, "company", ""));
        List<Object> ps = new ArrayList<>(), pps = new ArrayList<>();
        for (Map<String, Object> p : r.parts) ps.add(participantJson(p, false));
        for (Map<String, Object> p : r.provs) pps.add(participantJson(p, true));
        j.put("participants", ps);
        j.put("provisionalParticipant", pps);
        return j;
    }

    static boolean attending(Map<String, Object> p) {
        String s = Json.str(p, "status", "");
        return s.equals("OWNER") || s.equals("GOING");
    }

    static Map<String, Object> findPart(List<Map<String, Object>> parts, int memberId) {
        for (Map<String, Object> p : parts)
            if (Json.num(p, "memberID", 0) == memberId) return p;
        return null;
    }

    /** Gives every invited, not yet answering participant an invite notification. */
    void notifyInvitees(Round r) {
        if ("DRAFT".equals(r.f.get("status"))) return;
        for (Map<String, Object> p : r.parts) {
            String s = Json.str(p, "status", "");
            Member m = real(Json.num(p, "memberID", 0));
            if (m != null && m.id != r.owner && (s.equals("INVITED") || s.equals("ADDED") || s.equals("SELECTED")) && m.teevites.add(r.id))
                m.badge++;
        }
    }
}
