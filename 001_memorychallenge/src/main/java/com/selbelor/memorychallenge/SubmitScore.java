/*
 * Serves both as the submit form and as the client for the score server. The form shows the score
 * given to submitScore plus name and country fields; Submit posts game code, name, country and
 * score as newline-ended lines on a background thread, then shows the MIDlet's ScoreCanvas or an
 * alert that returns to this form. getScore and readTop fetch from /top, whose reply is one line
 * per entry with tab-separated name, country and score. request builds every URL from the
 * Score-Server-URL application property.
 */
package com.selbelor.memorychallenge;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

/**
 * Sends a score with the player's name and country to the score server, and fetches the top
 * score. The server's address is the MIDlet property Score-Server-URL.
 */
public class SubmitScore extends Form implements CommandListener {

    /**
     * Static, so one top score is shared by all instances; each getScore run overwrites it.
     */
    public static String mScore;
    public static Image mFlagImage;
    public String mName;
    public String mCountry;
    /**
     * Kept as an int for the request body; the score item only shows it as text.
     */
    private int mSubmittedScore;
    private StringItem mScoreItem = new StringItem("Score: ", "");
    private TextField mNameField = new TextField("Name", "", 20, TextField.ANY);
    private TextField mCountryField = new TextField("Country", "", 20, TextField.ANY);
    private Command mSubmitCommand = new Command("Submit", Command.OK, 1);
    private Command mBackCommand = new Command("Back", Command.BACK, 1);

    public SubmitScore() {
        super("Submit Score");
        append(mScoreItem);
        append(mNameField);
        append(mCountryField);
        addCommand(mSubmitCommand);
        addCommand(mBackCommand);
        setCommandListener(this);
    }

    public void submitScore(int aScore) {
        mSubmittedScore = aScore;
        mScoreItem.setText(String.valueOf(aScore));
    }

    /**
     * Fetches the top entry in the background; mScore is null when there is none or the server
     * does not answer.
     */
    public void getScore() {
        new Thread() {
            public void run() {
                try {
                    String[][] top = readTop(1);
                    // These fields are written on the background thread, so until the fetch ends a
                    // reader still sees the previous values.
                    mName = top[0][0];
                    mCountry = top[1][0];
                    mScore = top[2][0];
                } catch (Exception e) {
                    // An empty reply does not come here: readTop returns all nulls and top[2][0]
                    // sets mScore to null already.
                    mScore = null;
                }
            }
        }.start();
    }

    public void commandAction(Command c, Displayable d) {
        final MainMIDlet midlet = MainMIDlet.mMainMidlet;
        if (c == mBackCommand) {
            midlet.StartNewCanvas(new MainMenu(midlet));
        } else if (c == mSubmitCommand) {
            // Read on the event thread before the worker starts; for score 15 the body is the game
            // code, the name, the country and "15", each followed by a newline.
            final String body = MainMIDlet.GameCode + "\n" + mNameField.getString() + "\n"
                    + mCountryField.getString() + "\n" + mSubmittedScore + "\n";
            new Thread() {
                public void run() {
                    try {
                        request("/submit", body);
                        midlet.mDisplay.setCurrent(midlet.mScoreCanvas);
                    } catch (Exception e) {
                        // The second argument makes the display return to this form once the alert
                        // is dismissed.
                        midlet.mDisplay.setCurrent(new Alert("Submit Score", "The score server did not answer.",
                                null, AlertType.ERROR), SubmitScore.this);
                    }
                }
            }.start();
        }
    }

    /**
     * Up to aCount entries for GameCode, best first, as the columns names, countries and scores;
     * each column has aCount slots, null after the last entry.
     */
    static String[][] readTop(int aCount) throws Exception {
        String text = request("/top?game=" + MainMIDlet.GameCode + "&count=" + aCount, null);
        // Slots are allocated up front, so fewer entries than aCount leave nulls at the end of
        // each column.
        String[][] top = new String[3][aCount];
        int start = 0;
        // Stops after aCount rows or at the end of the text; with aCount 2 and
        // "A\tX\t15\nB\tY\t9\n", row 0 reads A, X, 15 and moves start to 7, row 1 reads B, Y, 9
        // and start reaches 13, the text length.
        for (int row = 0; row < aCount && start < text.length(); row++) {
            for (int column = 0; column < 3; column++) {
                int end = text.indexOf(column < 2 ? '\t' : '\n', start);
                top[column][row] = text.substring(start, end);
                start = end + 1;
            }
        }
        return top;
    }

    private static String request(String aPath, String aBody) throws Exception {
        // The property is read on every request, so the server address comes from the application
        // descriptor.
        String url = MainMIDlet.mMainMidlet.getAppProperty("Score-Server-URL") + aPath;
        HttpConnection connection = (HttpConnection) Connector.open(url);
        try {
            // A body selects POST; without one the connection keeps the HttpConnection default,
            // GET.
            if (aBody != null) {
                connection.setRequestMethod(HttpConnection.POST);
                OutputStream out = connection.openOutputStream();
                out.write(aBody.getBytes("UTF-8"));
                out.close();
            }
            // Reading the response code sends the request; any status but 200 becomes an
            // exception, which callers handle like an unreachable server.
            if (connection.getResponseCode() != HttpConnection.HTTP_OK) {
                throw new Exception("score server answered " + connection.getResponseCode());
            }
            InputStream in = connection.openInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // Collects every byte before decoding, so a multi-byte UTF-8 character is never split.
            for (int b = in.read(); b >= 0; b = in.read()) {
                bytes.write(b);
            }
            in.close();
            return new String(bytes.toByteArray(), "UTF-8");
        } finally {
            connection.close();
        }
    }
}
