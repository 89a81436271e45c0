/*
 * Robolectric tests for AndroidUtils' gdm calls. Each is a request to GdmServer that answers in
 * the game's "CMD=...&key=value" form. They cover creating then finding a player, tool and play
 * commands, the language file, resource versions and the offer popup. A final test stops the
 * server to see what each call returns on failure.
 */
package com.fenlaria.trophyslots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.fenlaria.slots.AndroidUtils;

import gdm.GdmServer;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/** What the native game asks of the GDM server through AndroidUtils. */
public class GdmJobsTest extends GameTest
{
    @Test
    public void connectPlayerCreatesThePlayerThenFindsItAndOpensASessionEachTime()
    {
        // A fresh name each run makes the first connect create a player rather than find one.
        String name = "Player" + System.nanoTime();
        String created = AndroidUtils.gdmConnectPlayer("name=" + name + "&facebookId=fb7&accessToken=tok");
        Matcher first = Pattern.compile("CMD=OK&newPlayerCreated=true&playerId=(\\d+)&name=" + name
                + "&balance=5000&xp=0&level=1&facebookId=fb7&sessionToken=([0-9a-f-]{36})_(\\d+)")
                .matcher(created);
        assertTrue(created, first.matches());
        // The session token is a 36-character UUID, "_", then the player id. Group 3 must equal
        // the playerId in group 1.
        assertEquals(first.group(1), first.group(3));

        // Without facebookId the same name finds the existing player, with the same id.
        String found = AndroidUtils.gdmConnectPlayer("name=" + name + "&accessToken=tok");
        Matcher again = Pattern.compile("CMD=OK&newPlayerCreated=false&playerId=" + first.group(1)
                + "&name=" + name + "&.*&sessionToken=([0-9a-f-]{36})_" + first.group(1)).matcher(found);
        assertTrue(found, again.matches());
        // Each connect opens a new session, so the second UUID differs from the first.
        assertTrue(!again.group(1).equals(first.group(2)));
    }

    @Test
    public void connectPlayerAnswerThatIsNotJsonIsAnError()
    {
        // The server answers a request without a name in plain text.
        assertEquals("CMD=ERROR&TYPE=Invalid JSON", AndroidUtils.gdmConnectPlayer("accessToken=tok"));
    }

    @Test
    public void initSendsTheDateAndDeviceToTools()
    {
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // DATA is today's date then none;none, and DEVICE_ID is the Wi-Fi MAC address.
        assertEquals("CMD=INIT&playerId=1&DATA=" + date + ";none;none&OS=Android&OS_VERSION="
                + Build.VERSION.RELEASE + "&APP_VERSION=1.0&DEVICE_ID=" + AndroidUtils.getMacAddress(),
                AndroidUtils.gdmInit("playerId=1"));
    }

    @Test
    public void toolsCommandsGoToTools()
    {
        assertEquals("CMD=LEADERBOARD&playerId=1", AndroidUtils.gdmLeaderboard("CMD=LEADERBOARD&playerId=1"));
        // The answer puts CMD first even when the request puts it last.
        assertEquals("CMD=TIMEBONUS&playerId=2", AndroidUtils.gdmTimeBonus("playerId=2&CMD=TIMEBONUS"));
        assertEquals("CMD=RECORDINVITEDFRIENDSREQUEST&friends=a,b",
                AndroidUtils.gdmRecordInvitedFriendsRequest("CMD=RECORDINVITEDFRIENDSREQUEST&friends=a,b"));
    }

    @Test
    public void playCommandsGoToTheProxy()
    {
        assertEquals("CMD=INITGAME&game=fruits", AndroidUtils.gdmInitGame("CMD=INITGAME&game=fruits"));
        assertEquals("CMD=BET&bet=10&lines=5", AndroidUtils.gdmBet("CMD=BET&bet=10&lines=5"));
        assertEquals("CMD=FREEGAME&spins=3", AndroidUtils.gdmFreeGame("CMD=FREEGAME&spins=3"));
    }

    @Test
    public void languageFileIsTheEnglishOne() throws Exception
    {
        assertEquals(new String(Files.readAllBytes(Paths.get("stubs/server/data/languages/en/language.xml")),
                "UTF-8"), AndroidUtils.gdmLanguageXml("lang=de"));
    }

    @Test
    public void resourceVersionsListEachItemWithEqualsInUrlsSwapped() throws Exception
    {
        String base = GdmServer.start();
        // Items are id;name;version;url, each closed by "|". The second URL comes back with "#"
        // where the server had "=" so it does not break the key=value answer.
        assertEquals("CMD=RV&ITEMS=1;fruits;3;" + base + "tsstg/fruits.dat|2;pirates;7;" + base
                + "tsstg/pirates.dat?v#7|", AndroidUtils.gdmResourceVersions(""));
    }

    @Test
    public void offerPopupIsTheEarliestOfTheHighestPriority()
    {
        assertEquals("popups/sale.png", AndroidUtils.gdmGetOfferPopupImageUrl(""));
    }

    @Test
    public void serverThatIsNotThereGivesEachJobItsFailure() throws Exception
    {
        // With the server stopped each call has its own failure: connectPlayer's is the same as
        // for a non-JSON answer. Posting and getting jobs give text starting with a "Failed"
        // message, resource versions give an UNKNOWN error, and the popup gives "".
        GdmServer.stop();
        try
        {
            assertEquals("CMD=ERROR&TYPE=Invalid JSON", AndroidUtils.gdmConnectPlayer("name=Ann&accessToken=t"));
            assertTrue(AndroidUtils.gdmInit("").startsWith("sendPostMessage Failed"));
            assertTrue(AndroidUtils.gdmBet("CMD=BET").startsWith("sendPostMessage Failed"));
            assertTrue(AndroidUtils.gdmLanguageXml("").startsWith("sendGetMessage Failed"));
            assertEquals("CMD=ERROR&TYPE=UNKNOWN", AndroidUtils.gdmResourceVersions(""));
            assertEquals("", AndroidUtils.gdmGetOfferPopupImageUrl(""));
        } finally
        {
            // Restarted in finally so the next test's GameTest finds a running server.
            GdmServer.start();
        }
    }
}
