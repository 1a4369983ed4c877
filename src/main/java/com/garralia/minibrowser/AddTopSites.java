/*
 * Shows a fixed catalog of website tiles and, on each tap, appends the chosen site to the grid
 * lists held statically in GridConstants. onCreate inflates the layout, looks up one LinearLayout
 * per tile and gives each a click listener that calls addSite with a hard-coded number from 1 to
 * 103. addSite turns that number into a zero-based index and reads three values at that same
 * position: the image array in this class, and the topurl and topname string arrays from
 * resources. It appends the three values together to gridList, gridUrlList and gridName, so the
 * lists stay aligned by index, and then shows a toast. The back row closes the activity, and every
 * site added before that stays in the GridConstants lists.
 */
package com.garralia.minibrowser;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garralia.minibrowser.gridview.GridConstants;

/**
 * Keeps no state of its own beyond view references and the image table. The only lasting effect of
 * a tap is the entry that addSite appends to the static GridConstants lists, so finishing or
 * recreating this activity does not undo any addition.
 */
public class AddTopSites extends AppCompatActivity {

    /**
     * One Integer per tile, ordered by the listener number minus one. There are 103 entries at
     * indexes 0 to 102, matching the values 1 to 103 passed to addSite. Several images appear more
     * than once, so a tile is identified by its position, not by the value. Inserting, removing or
     * reordering an entry shifts every later tile, and the same change must be made in the
     * listener numbers and in the topurl and topname arrays, which addSite reads at the same
     * index.
     */
    Integer[] image = {
            R.drawable.google, R.drawable.facebook,
            R.drawable.amazon, R.drawable.flipkart, R.drawable.farearena,

            R.drawable.zordonews, R.drawable.zordocloud, R.drawable.baapkidukan,
            R.drawable.zordonews, R.drawable.wikipedia, R.drawable.gmail,

            R.drawable.twitter, R.drawable.cricbuzz,
            R.drawable.instagram, R.drawable.gamezop, R.drawable.zordoplay,

            R.drawable.facebook, R.drawable.twitter, R.drawable.linkedin,
            R.drawable.instagram, R.drawable.pinterest,

            R.drawable.amazon, R.drawable.flipkart, R.drawable.myntra,
            R.drawable.tatacliq, R.drawable.paytm, R.drawable.paytmmall,
            R.drawable.shopclues, R.drawable.firstcry, R.drawable.toogud,
            R.drawable.nykaa, R.drawable.banggood, R.drawable.hopscotch,
            R.drawable.zivame, R.drawable.bigbasket, R.drawable.pharmeasy,
            R.drawable.adidas,

            R.drawable.paytm, R.drawable.freecharge,
            R.drawable.amazon, R.drawable.airtel, R.drawable.mobikwik,
            R.drawable.jio, R.drawable.myoxizen, R.drawable.vi,

            R.drawable.zordonews, R.drawable.googlenews, R.drawable.indiatimes,
            R.drawable.yahoo,

            R.drawable.voot, R.drawable.netflix, R.drawable.hotstar,
            R.drawable.primevideo, R.drawable.imdb, R.drawable.hulu,
            R.drawable.disneyplus, R.drawable.popcornflex, R.drawable.tubitv,
            R.drawable.crackle,

            R.drawable.farearena, R.drawable.farearena, R.drawable.makemytrip,
            R.drawable.cleartrip, R.drawable.goibibo, R.drawable.irctc,
            R.drawable.abhibus, R.drawable.redbus, R.drawable.expedia,
            R.drawable.oyorooms, R.drawable.airasia, R.drawable.agoda,
            R.drawable.cheapoair, R.drawable.economybookings, R.drawable.bikesbookings,

            R.drawable.paytm, R.drawable.adda247, R.drawable.udemy,
            R.drawable.edugorilla, R.drawable.byjus, R.drawable.testbook,
            R.drawable.toprankers, R.drawable.eduonix, R.drawable.unacademy,

            R.drawable.swiggy, R.drawable.zomato, R.drawable.foodpanda,
            R.drawable.dominos, R.drawable.pizzahut, R.drawable.faasos,
            R.drawable.kfc, R.drawable.mcdonalds,R.drawable.ubereats,
            R.drawable.behrouzbiryani,

            R.drawable.cricbuzz, R.drawable.livescore, R.drawable.goal,
            R.drawable.strava, R.drawable.espn, R.drawable.espncric,
            R.drawable.nhl, R.drawable.nfl, R.drawable.skysports, R.drawable.nbcsports
    };

    /**
     * Row that closes the screen. It is found and wired in onCreate before any of the tile rows.
     */
    LinearLayout topSitesBack;
    /**
     * One view per tile. Each is assigned once in onCreate and used only to attach its click
     * listener. The field name plays no part in what gets added: that depends only on the number
     * its listener passes to addSite.
     */
    LinearLayout topGoogle, topFacebook, topAmazon, topFlipkart, topFarearena, topZordoNews,
            topZordoCloud, topBaapkidukan, topUrlShortner, topWikipedia,
            topGmail, topTwitter, topCricbuzz, topInstagram, topGameZop, topZordoPlay,
            facebook, twitter, linkedin, instagram, pinterest,
            amazon, flipkart, myntra, tatacliq, paytm, paytm2, paytm3, paytmmalll, shopclues,
            firstcry, toogud, nykaa, banggood, hopscotch, zivame, bigbasket, pharmeasy,
            adidas, freecharge, amazonpay, airtel, mobikwik, jio, oxigen, vi, zordonews,
            newsgoogle, indiatimes, newsyahoo, voot, netflix, hotstar, primevideo, imdb,
            hulu, disneyplus, popcornflix, tubitv, crackle, farearenaflights, farearenahotels,
            makemytrip, cleartrip, goibibo, irctc, abhibus, redbus, expedia, oyorooms,
            airasia, agoda, cheapoair, economybookings, bikesbooking, adda247,
            udemy, edugorilla, byjus, testbook, toprankers, eduonix, unacademy,
            swiggy, zomato, foodpanda, dominos, pizzahut, faasos, kfc, mcdonalds, ubereats,
            behrouzbiryani, crickbuzz, livescore, goal, strava, espn, espncricnf, nhl, nfl, skysports, nbcsports;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before every findViewById below, because those lookups search the view tree
        // this call inflates. If the layout lacks one of the ids, findViewById returns null and
        // the matching setOnClickListener call later in onCreate throws NullPointerException.
        setContentView(R.layout.activity_add_top_sites);

        topSitesBack = findViewById(R.id.top_sites_back);
        topSitesBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish() only closes this activity. It does not touch GridConstants, so sites
                // already added stay in its lists.
                finish();
            }
        });

        // The sixteen top* rows form the first section and get the numbers 1 to 16. The lookups
        // follow the same section order as the image array, but only the numbers in the listeners
        // tie a view to an index.
        topGoogle = findViewById(R.id.top_google);
        topFacebook = findViewById(R.id.top_facebook);
        topAmazon = findViewById(R.id.top_amazon);
        topFlipkart = findViewById(R.id.top_flipkart);
        topFarearena = findViewById(R.id.top_farearena);
        topZordoNews = findViewById(R.id.top_zordonews);
        topZordoCloud = findViewById(R.id.top_zordocloud);
        topBaapkidukan = findViewById(R.id.top_baapkidukan);
        topUrlShortner = findViewById(R.id.top_urlshortener);
        topWikipedia = findViewById(R.id.top_wikipedia);
        topGmail = findViewById(R.id.top_gmail);
        topTwitter = findViewById(R.id.top_twitter);
        topCricbuzz = findViewById(R.id.top_cricbuzz);
        topInstagram = findViewById(R.id.top_instagram);
        topGameZop = findViewById(R.id.top_gamezop);
        topZordoPlay = findViewById(R.id.top_zordoplay);

        // Second section: five rows wired to the numbers 17 to 21.
        facebook = findViewById(R.id.facebook);
        twitter = findViewById(R.id.twitter);
        linkedin = findViewById(R.id.linkedIn);
        instagram = findViewById(R.id.instagram);
        pinterest = findViewById(R.id.pinterest);

        // Third section: sixteen rows wired to the numbers 22 to 37, ending with adidas.
        amazon = findViewById(R.id.amazon);
        flipkart = findViewById(R.id.flipkart);
        myntra = findViewById(R.id.myntra);
        tatacliq = findViewById(R.id.tatacliq);
        paytm = findViewById(R.id.paytm);
        paytmmalll = findViewById(R.id.paytmmall);
        shopclues = findViewById(R.id.shopclues);
        firstcry = findViewById(R.id.firstcry);
        toogud = findViewById(R.id.toogud);
        nykaa = findViewById(R.id.naykaa);
        banggood = findViewById(R.id.banggood);
        hopscotch = findViewById(R.id.hopscotch);
        zivame = findViewById(R.id.zivame);
        bigbasket = findViewById(R.id.bigbasket);
        pharmeasy = findViewById(R.id.pharmeasy);
        adidas = findViewById(R.id.adidas);

        // Fourth section: eight rows wired to the numbers 38 to 45. paytm2 is a separate view from
        // paytm and gets its own number.
        paytm2 = findViewById(R.id.paytm2);
        freecharge = findViewById(R.id.freecharge);
        amazonpay = findViewById(R.id.amazonpay);
        airtel = findViewById(R.id.airtel);
        mobikwik = findViewById(R.id.mobikwik);
        jio = findViewById(R.id.jio);
        oxigen = findViewById(R.id.oxigen);
        vi = findViewById(R.id.vi);

        // Fifth section: four rows wired to the numbers 46 to 49.
        zordonews = findViewById(R.id.zordonews);
        newsgoogle = findViewById(R.id.newsgoogle);
        indiatimes = findViewById(R.id.indiatimes);
        newsyahoo = findViewById(R.id.yahoo);

        // Sixth section: ten rows wired to the numbers 50 to 59.
        voot = findViewById(R.id.voot);
        netflix = findViewById(R.id.netflix);
        hotstar = findViewById(R.id.hotstar);
        primevideo = findViewById(R.id.primevideo);
        imdb = findViewById(R.id.imdb);
        hulu = findViewById(R.id.hulu);
        disneyplus = findViewById(R.id.disneyplus);
        popcornflix = findViewById(R.id.popcornflix);
        tubitv = findViewById(R.id.tubitv);
        crackle = findViewById(R.id.crackle);

        // Seventh section: fifteen rows wired to the numbers 60 to 74.
        farearenaflights = findViewById(R.id.farearenalights);
        farearenahotels = findViewById(R.id.farearenahotels);
        makemytrip = findViewById(R.id.makemytrip);
        cleartrip = findViewById(R.id.cleartrip);
        goibibo = findViewById(R.id.goibibo);
        irctc = findViewById(R.id.irctc);
        abhibus = findViewById(R.id.abhibus);
        redbus = findViewById(R.id.redbus);
        expedia = findViewById(R.id.expedia);
        oyorooms = findViewById(R.id.oyorooms);
        airasia = findViewById(R.id.airasia);
        agoda = findViewById(R.id.agoda);
        cheapoair = findViewById(R.id.cheapoair);
        economybookings = findViewById(R.id.economybookings);
        bikesbooking = findViewById(R.id.bikesbookings);

        // Eighth section: nine rows wired to the numbers 75 to 83, starting with the third paytm
        // view.
        paytm3 = findViewById(R.id.paytm3);
        adda247 = findViewById(R.id.adda247);
        udemy = findViewById(R.id.udemy);
        edugorilla = findViewById(R.id.edugorillapayout);
        byjus = findViewById(R.id.byjus);
        testbook = findViewById(R.id.testbook);
        toprankers = findViewById(R.id.toprankers);
        eduonix = findViewById(R.id.eduonix);
        unacademy = findViewById(R.id.unacademy);

        // Ninth section: ten rows wired to the numbers 84 to 93.
        swiggy = findViewById(R.id.swiggy);
        zomato = findViewById(R.id.zomato);
        foodpanda = findViewById(R.id.foodpanda);
        dominos = findViewById(R.id.dominos1);
        pizzahut = findViewById(R.id.pizzahut);
        faasos = findViewById(R.id.faasos);
        kfc = findViewById(R.id.kfc);
        mcdonalds = findViewById(R.id.mcdonalds);
        ubereats = findViewById(R.id.ubereats);
        behrouzbiryani = findViewById(R.id.behrouzbiryani);


        // Last section: ten rows wired to the numbers 94 to 103. This is the highest index range
        // the image array covers.
        crickbuzz = findViewById(R.id.crickbuzz);
        livescore = findViewById(R.id.livescore);
        goal = findViewById(R.id.goal);
        strava = findViewById(R.id.strava);
        espn = findViewById(R.id.espn);
        espncricnf = findViewById(R.id.espncricinfo);
        nhl = findViewById(R.id.nhl);
        nfl = findViewById(R.id.nfl);
        skysports = findViewById(R.id.skysports);
        nbcsports = findViewById(R.id.nbcsports);



        // Every listener passes a one-based position, and addSite subtracts one before indexing.
        // Example: this tile passes 1, so addSite reads image[0], url[0] and name[0] and appends
        // those three values.
        topGoogle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(1);
            }
        });

        topFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(2);
            }
        });

        topAmazon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(3);
            }
        });

        topFlipkart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(4);
            }
        });

        topFarearena.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(5);
            }
        });

        topZordoNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(6);
            }
        });

        topZordoCloud.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(7);
            }
        });

        topBaapkidukan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(8);
            }
        });

        topUrlShortner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(9);
            }
        });

        topWikipedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(10);
            }
        });

        topGmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(11);
            }
        });

        topTwitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(12);
            }
        });

        topCricbuzz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(13);
            }
        });

        topInstagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(14);
            }
        });

        topGameZop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(15);
            }
        });

        topZordoPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(16);
            }
        });

        // The second section continues the count straight after topZordoPlay's 16. This row passes
        // 17, so addSite reads index 16, where image holds R.drawable.facebook again, as it does
        // at index 1. The url and name for index 16 are still read separately from those for index
        // 1.
        facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(17);
            }
        });

        twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(18);
            }
        });

        linkedin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(19);
            }
        });

        instagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(20);
            }
        });

        pinterest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(21);
            }
        });

        // Passes 22, giving index 21. image[21] is R.drawable.amazon, the same image as index 2,
        // which topAmazon reaches by passing 3.
        amazon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(22);
            }
        });

        flipkart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(23);
            }
        });

        myntra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(24);
            }
        });

        tatacliq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(25);
            }
        });

        // Passes 26, giving index 25. image[25] is R.drawable.paytm, the first of three paytm
        // entries in the array.
        paytm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(26);
            }
        });

        paytmmalll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(27);
            }
        });

        shopclues.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(28);
            }
        });

        firstcry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(29);
            }
        });

        toogud.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(30);
            }
        });

        nykaa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(31);
            }
        });

        banggood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(32);
            }
        });

        hopscotch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(33);
            }
        });

        zivame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(34);
            }
        });

        bigbasket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(35);
            }
        });

        pharmeasy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(36);
            }
        });

        adidas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(37);
            }
        });

        // Passes 38, giving index 37, where image again holds R.drawable.paytm. The url and name
        // still come from index 37 of topurl and topname, so this tile can add a different site
        // from the one the paytm row adds at index 25.
        paytm2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(38);
            }
        });

        freecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(39);
            }
        });

        // Passes 40, giving index 39. image[39] is R.drawable.amazon, the third amazon entry after
        // indexes 2 and 21.
        amazonpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(40);
            }
        });

        airtel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(41);
            }
        });

        mobikwik.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(42);
            }
        });

        jio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(43);
            }
        });

        oxigen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(44);
            }
        });

        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(45);
            }
        });

        // Passes 46, giving index 45. image[45] is R.drawable.zordonews, the same image as index
        // 5, which topZordoNews reaches by passing 6.
        zordonews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(46);
            }
        });

        newsgoogle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(47);
            }
        });

        indiatimes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(48);
            }
        });

        newsyahoo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(49);
            }
        });

        // Passes 50, giving index 49, the first entry of the group that runs through index 58 (the
        // crackle row passes 59).
        voot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(50);
            }
        });

        netflix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(51);
            }
        });

        hotstar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(52);
            }
        });

        primevideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(53);
            }
        });

        imdb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(54);
            }
        });

        hulu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(55);
            }
        });

        disneyplus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(56);
            }
        });

        popcornflix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(57);
            }
        });

        tubitv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(58);
            }
        });

        crackle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(59);
            }
        });

        // This row and farearenahotels pass 60 and 61, giving indexes 59 and 60. Both image
        // entries are R.drawable.farearena, so only topurl and topname tell these two additions
        // apart.
        farearenaflights.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(60);
            }
        });

        farearenahotels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(61);
            }
        });

        makemytrip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(62);
            }
        });

        cleartrip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(63);
            }
        });

        goibibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(64);
            }
        });

        irctc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(65);
            }
        });

        abhibus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(66);
            }
        });

        redbus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(67);
            }
        });

        expedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(68);
            }
        });

        oyorooms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(69);
            }
        });

        airasia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(70);
            }
        });

        agoda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(71);
            }
        });

        cheapoair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(72);
            }
        });

        economybookings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(73);
            }
        });

        bikesbooking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(74);
            }
        });

        // Passes 75, giving index 74. image[74] is R.drawable.paytm, the third paytm entry after
        // indexes 25 and 37.
        paytm3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(75);
            }
        });

        adda247.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(76);
            }
        });

        udemy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(77);
            }
        });

        edugorilla.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(78);
            }
        });

        byjus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(79);
            }
        });

        testbook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(80);
            }
        });

        toprankers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(81);
            }
        });

        eduonix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(82);
            }
        });

        unacademy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(83);
            }
        });

        // Passes 84, giving index 83, where the ninth section starts with R.drawable.swiggy.
        swiggy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(84);
            }
        });

        zomato.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(85);
            }
        });

        foodpanda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(86);
            }
        });

        dominos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(87);
            }
        });

        pizzahut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(88);
            }
        });

        faasos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(89);
            }
        });

        kfc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(90);
            }
        });

        mcdonalds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(91);
            }
        });

        ubereats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(92);
            }
        });

        behrouzbiryani.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(93);
            }
        });

        // Passes 94, giving index 93. image[93] is R.drawable.cricbuzz, the same image as index
        // 12, which topCricbuzz reaches by passing 13.
        crickbuzz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(94);
            }
        });

        livescore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(95);
            }
        });

        goal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(96);
            }
        });

        strava.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(97);
            }
        });

        espn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(98);
            }
        });

        espncricnf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(99);
            }
        });

        nhl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(100);
            }
        });

        nfl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(101);
            }
        });

        skysports.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(102);
            }
        });

        // 103 is the largest number passed. After the decrement it becomes index 102, the last
        // valid position in the 103-entry image array.
        nbcsports.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSite(103);
            }
        });
    }


    /**
     * Appends one catalog site to the grid lists. ind must be from 1 to 103. A value of 0 or less
     * gives a negative index, and anything above 103 runs past the end of image. Either way
     * ArrayIndexOutOfBoundsException is thrown while image[ind] is evaluated, before any list
     * changes. There is no duplicate check, so tapping a tile twice adds two identical entries.
     */
    public void addSite(int ind) {
        // Turns the listener's one-based number into a zero-based array index. Example: 26 becomes
        // 25.
        --ind;
        String[] url;
        String[] name;
        // Both arrays are fetched again from resources on every tap. They are indexed with the
        // same ind as image, so their order must match the image array entry for entry. If topurl
        // or topname were shorter than ind, gridList would already hold the new image when the
        // exception is thrown, leaving the three lists at different lengths.
        url=this.getResources().getStringArray(R.array.topurl);
        name=this.getResources().getStringArray(R.array.topname);
        // i is the current size of gridList, so each add below at position i appends to the end.
        // Taking the size only from gridList relies on gridUrlList and gridName having the same
        // length. Example: with 4 sites already present, i is 4 and the new site lands at index 4
        // in all three lists.
        int i = GridConstants.gridList.size();
        // The image id is stored as the decimal text of its Integer value, not as a number, so the
        // entry in gridList is a String.
        GridConstants.gridList.add(i,String.valueOf(image[ind]));
        // The URL goes into the same position i, so one index finds a site's image, URL and name
        // across all three lists.
        GridConstants.gridUrlList.add(i,url[ind]);
        GridConstants.gridName.add(i,(name[ind]));
        // Reads the name back from gridName at i rather than from name[ind]. Right after the add
        // these are the same value. The toast shows that name followed by " Added Successfully!"
        // for the short duration, and the activity stays open so more tiles can be added.
        Toast.makeText(this, GridConstants.gridName.get(i) + " Added Successfully!", Toast.LENGTH_SHORT).show();
    }


}
