package stubserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Random;
import javax.imageio.ImageIO;

/** The stand-in server's seed: three members (two of them friends), three facilities, scores, reviews, photos and a round. */
final class Seed {
    private Seed() { }

    // name, address, city, state, zip, contact, website, lat, lon, fees
    private static final Object[][] FACILITIES = {
            {101, "Harbor Pines Golf Club", "1 Harbor View Drive", "Monterey", "CA", "93940", "(831) 555-0140", "harborpines.example",
                    36.5870, -121.8840, 95, 125, 60},
            {102, "Cedar Ridge Golf Course", "2400 Ridge Road", "San Ramon", "CA", "94583", "(925) 555-0160", "cedarridge.example",
                    37.7799, -121.9780, 48, 64, 30},
            {103, "Lakeside Municipal Links", "300 Lakeshore Boulevard", "Sacramento", "CA", "95822", "(916) 555-0130", "",
                    38.5200, -121.5100, 32, 41, 0},
    };
    // facility id, course name, 18 pars, rating and slope of the back tee
    private static final Object[][] COURSES = {
            {101, "Harbor", new int[]{4, 5, 4, 3, 4, 4, 3, 5, 4, 4, 4, 3, 5, 4, 4, 3, 5, 4}, 72.4, 131},
            {101, "Pines", new int[]{4, 4, 3, 4, 5, 4, 3, 4, 4, 4, 3, 4, 4, 5, 4, 3, 4, 4}, 69.8, 124},
            {102, "Cedar Ridge", new int[]{4, 4, 5, 3, 4, 4, 3, 4, 5, 4, 3, 4, 4, 4, 5, 3, 4, 4}, 71.6, 128},
            {103, "North", new int[]{5, 4, 3, 4, 4, 4, 5, 3, 4, 4, 4, 5, 3, 4, 4, 4, 3, 5}, 71.9, 122},
            {103, "South", new int[]{4, 3, 4, 5, 4, 3, 4, 4, 4, 4, 4, 3, 4, 4, 5, 3, 4, 4}, 68.7, 117},
    };
    // tee, color, gender, yard factor, rating and slope offsets
    private static final Object[][] TEES = {
            {"Blue", "#1f4fd8", "M", 1.0, 0.0, 0}, {"White", "#f2f2f2", "M", 0.93, -1.8, -5}, {"Red", "#d81f1f", "W", 0.82, 1.9, 2},
    };
    private static final int[] FRONT_HCP = {7, 1, 13, 17, 5, 9, 15, 3, 11}, BACK_HCP = {8, 14, 18, 2, 10, 4, 16, 12, 6};

    static void load(Store s) {
        for (Object[] r : FACILITIES) {
            Store.Facility f = new Store.Facility();
            f.id = (Integer) r[0];
            f.name = (String) r[1];
            f.address = (String) r[2];
            f.city = (String) r[3];
            f.state = (String) r[4];
            f.zip = (String) r[5];
            f.contact = (String) r[6];
            f.website = (String) r[7];
            f.lat = (Double) r[8];
            f.lon = (Double) r[9];
            f.feeWeekday = (Integer) r[10];
            f.feeWeekend = (Integer) r[11];
            f.feeTwilight = (Integer) r[12];
            s.facilities.put(f.id, f);
        }
        for (Object[] c : COURSES) {
            List<Object> cards = new ArrayList<>();
            for (Object[] t : TEES) cards.add(scorecard((String) c[1], (int[]) c[2], (Double) c[3], (Integer) c[4], t));
            s.facilities.get((Integer) c[0]).courses.add(Json.obj("name", c[1], "size", 18, "scorecards", cards));
        }

        Store.Member pat = member(s, "pat@example.com", "secret1", "Pat", "Morgan", "patmorgan", "15555550101", "Monterey", "93940");
        Store.Member sam = member(s, "sam@example.com", "secret2", "Sam", "Taylor", "samtaylor", "15555550102", "San Ramon", "94583");
        Store.Member alex = member(s, "alex@example.com", "secret3", "Alex", "Rivera", "arivera", "15555550103", "Sacramento", "95822");
        pat.friends.add(sam.id);
        sam.friends.add(pat.id);
        pat.sex = "M";
        sam.sex = "F";
        pat.birthday = String.valueOf(LocalDate.of(1980, 4, 12).atStartOfDay(ZoneId.of("UTC")).toEpochSecond());
        Random rnd = new Random(7);
        scores(s, pat, 20, 12.0, rnd);
        scores(s, sam, 20, 18.5, rnd);
        scores(s, alex, 8, 6.5, rnd);
        sam.inputHandicap = 18.0;
        // After the scores, so they keep their tees: a course whose scorecard has no pars, played by totals only.
        s.facilities.get(103).courses.add(Json.obj("name", "Practice", "size", 0, "scorecards", new ArrayList<Object>(List.of(Json.obj(
                "source", "SERVER", "courseName", "Practice", "teeName", "White", "color", "#f2f2f2", "title", "White", "gender", "M",
                "slope", 105.0, "rating", 60.2, "size", 0, "pars", List.of(), "handicaps", List.of(), "yards", List.of())))));

        int k = 0;
        for (Store.Member m : new Store.Member[]{pat, sam, alex}) image(s, m.id, 0, true, 96, 96, 0x2e7d32 + 0x301000 * k++, 0xffffff);
        for (Store.Facility f : s.facilities.values()) {
            image(s, pat.id, f.id, false, 320, 200, 0x3d8b37, 0x9ad0f5);
            image(s, sam.id, f.id, false, 320, 200, 0x557a2f, 0xe8d9a0);
        }

        long now = System.currentTimeMillis() / 1000;
        review(s, 101, pat.id, 4, 5, 3, "Fast greens and a great view of the bay.", now - 86400 * 40);
        review(s, 101, sam.id, 5, 4, 3, "Windy back nine, bring an extra sleeve.", now - 86400 * 12);
        review(s, 102, sam.id, 3, 4, 5, "Good value, well kept fairways.", now - 86400 * 25);
        review(s, 103, pat.id, 2, 3, 5, "Busy on weekends but cheap.", now - 86400 * 60);

        for (Store.Member m : new Store.Member[]{pat, sam, alex})
            m.junkProfiles.add(Json.obj("id", s.nextJunkProfile++, "name", "Classic", "junkIsEditable", true, "junkBetList",
                    new ArrayList<Object>(List.of(bet("Birdie", 1.0, "B", "One under par on a hole"),
                            bet("Eagle", 2.0, "E", "Two under par on a hole"), bet("Sandy", 1.0, "S", "Par or better after a bunker shot"),
                            bet("Greenie", 1.0, "G", "Closest to the pin on a par 3")))));

        Store.Round r = new Store.Round();
        r.id = s.nextRound++;
        r.owner = pat.id;
        Map<String, Object> harbor = s.facilities.get(101).courses.get(0);
        List<Object> cards = Json.arr(harbor, "scorecards");
        r.f.putAll(Json.obj("facilityID", 101, "status", "SCHEDULED", "roundDate", Store.iso(LocalDate.now().plusDays(3)),
                "roundTime", "08:30", "roundName", "Saturday Match", "numberOfHoles", 18, "roundOption", "", "scoreCardID", 0,
                "scoreCardTitle", "Blue", "roundScoreType", "A", "dollarAmount", 0.0, "junkLogicType", "NONE", "handicapType", "NET",
                "playerHandicapType", "WORLD", "junkbetProfile", "", "junkbetList", new ArrayList<>(), "roundCreationDate", Store.today(),
                "scoreCard", cards.get(0), "scorecardsList", new ArrayList<Object>(List.of(cards.get(0)))));
        r.parts.add(Json.obj("memberID", pat.id, "status", "OWNER", "handicap", index(pat)));
        r.parts.add(Json.obj("memberID", sam.id, "status", "INVITED", "handicap", index(sam)));
        s.rounds.put(r.id, r);
        s.notifyInvitees(r);
    }

    private static Map<String, Object> scorecard(String course, int[] pars, double rating, int slope, Object[] tee) {
        List<Object> p = new ArrayList<>(), h = new ArrayList<>(), y = new ArrayList<>();
        for (int i = 0; i < 18; i++) {
            p.add(pars[i]);
            h.add(i < 9 ? FRONT_HCP[i] : BACK_HCP[i - 9]);
            int base = pars[i] == 3 ? 145 + (i * 37) % 60 : pars[i] == 4 ? 335 + (i * 53) % 100 : 480 + (i * 41) % 80;
            y.add((int) Math.round(base * (Double) tee[3]));
        }
        return Json.obj("source", "SERVER", "courseName", course, "teeName", tee[0], "color", tee[1], "title", tee[0],
                "gender", tee[2], "slope", (double) (slope + (Integer) tee[5]), "rating", Math.round((rating + (Double) tee[4]) * 10) / 10.0,
                "size", 18, "pars", p, "handicaps", h, "yards", y);
    }

    private static Store.Member member(Store s, String email, String password, String first, String last, String screen,
                                       String phone, String city, String zip) {
        Store.Member m = new Store.Member();
        m.id = s.nextMember++;
        m.email = email;
        m.password = Base64.getEncoder().encodeToString(password.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        m.firstName = first;
        m.lastName = last;
        m.screenName = screen;
        m.phone = phone;
        m.city = city;
        m.state = "CA";
        m.zip = zip;
        m.verifiedEmail = m.verifiedPhone = true;
        m.type = "golfer";
        s.members.put(m.id, m);
        return m;
    }

    /** Posts n scores, one every two weeks back from yesterday, spread over the seeded tees, around a target index. */
    private static void scores(Store s, Store.Member m, int n, double index, Random rnd) {
        List<Object[]> tees = new ArrayList<>();
        for (Store.Facility f : s.facilities.values())
            for (Map<String, Object> c : f.courses)
                for (Object card : Json.arr(c, "scorecards"))
                    if (!"W".equals(Json.map(card).get("gender")) || "F".equals(m.sex)) tees.add(new Object[]{f, Json.map(card)});
        for (int i = 0; i < n; i++) {
            Object[] t = tees.get((i * 7 + m.id) % tees.size());
            Store.Facility f = (Store.Facility) t[0];
            Map<String, Object> card = Json.map(t[1]);
            double rating = Json.dbl(card, "rating", 72), slope = Json.dbl(card, "slope", 113);
            int score = (int) Math.round(rating + (index + 1.5 + rnd.nextGaussian() * 2.8) * slope / 113);
            m.scores.add(s.newScore(Json.obj("course", f.name, "facilityID", f.id, "holes", 18, "isInSeason", 1, "isSingleScore", false,
                    "rating", rating, "slope", slope, "score", score, "source", "seed", "teeName", card.get("teeName"),
                    "type", i % 7 == 3 ? "T" : (i % 2 == 0 ? "H" : "A"), "scoreDate", Store.iso(LocalDate.now().minusDays(1 + 14L * i)))));
        }
        Store.sortScores(m);
    }

    /** A rough index (best 8 of the last 20 differentials) for the seeded round's participants. */
    private static double index(Store.Member m) {
        List<Double> d = new ArrayList<>();
        for (Map<String, Object> sc : m.scores.subList(0, Math.min(20, m.scores.size()))) d.add(Json.dbl(sc, "differential", 0));
        d.sort(null);
        double sum = 0;
        int n = Math.min(8, d.size());
        for (int i = 0; i < n; i++) sum += d.get(i);
        return n == 0 ? 1000 : Math.floor(sum / n * 10) / 10;
    }

    private static void review(Store s, int facility, int member, int clubhouse, int course, int value, String text, long ts) {
        Store.Review r = new Store.Review();
        r.member = member;
        r.clubhouse = clubhouse;
        r.course = course;
        r.value = value;
        r.text = text;
        r.timestamp = ts;
        s.facilities.get(facility).reviews.put(member, r);
    }

    private static Map<String, Object> bet(String title, double points, String icon, String description) {
        return Json.obj("junkTitle", title, "junkPoint", points, "junkIcon", icon, "junkDescription", description, "junkSelected", true);
    }

    static Store.Image image(Store s, int owner, int facility, boolean isDefault, int w, int h, int from, int to) {
        BufferedImage im = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++) {
                double t = (double) y / h * 0.7 + ((x / 16 + y / 16) % 2) * 0.08;
                int rgb = 0;
                for (int sh = 0; sh <= 16; sh += 8)
                    rgb |= (int) (((from >> sh) & 255) * (1 - t) + ((to >> sh) & 255) * t) << sh;
                im.setRGB(x, y, rgb);
            }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(im, "jpg", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return addImage(s, owner, facility, isDefault, out.toByteArray());
    }

    static Store.Image addImage(Store s, int owner, int facility, boolean isDefault, byte[] bytes) {
        Store.Image im = new Store.Image();
        im.id = s.nextImage++;
        im.owner = owner;
        im.facility = facility;
        im.name = im.id + ".jpg";
        im.bytes = bytes;
        if (isDefault)
            for (Store.Image o : s.images.values())
                if (o.owner == owner) o.isDefault = false;
        im.isDefault = isDefault;
        s.images.put(im.id, im);
        return im;
    }
}
