package com.dalnovex.market.testing;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The start command's app: launches the app against the stand-in backend, then reads one action
 * a line from standard input and prints the screen after each. Actions:
 * tap ID-OR-TEXT, type ID TEXT, row LIST-ID N, swipe PAGER-ID N, pull ID, scroll LIST-ID, back, wait [MS], answer RESULT-CODE [URI],
 * allow, deny, drag ID DX DY, js METHOD [ARGS], png FILE, screen, quit (an ID may be ID#N, the N-th view with it). (Not a test: README's start runs it through JUnitCore.)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppLauncher {

    @Test
    public void run() throws Exception {
        AppDriver app = AppDriver.launch();
        System.out.print(app.show());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split(" ", 3);
            String rest = line.trim().contains(" ") ? line.trim().substring(words[0].length() + 1) : "";
            System.out.println("> " + line.trim());
            try {
                switch (words[0]) {
                    case "tap": app.tap(rest); break;
                    case "type": app.type(words[1], words.length > 2 ? words[2] : ""); break;
                    case "row": app.row(words[1], Integer.parseInt(words[2])); break;
                    case "swipe": app.swipe(words[1], Integer.parseInt(words[2])); break;
                    case "pull": app.pull(rest); break;
                    case "scroll": app.scroll(rest); break;
                    case "back": app.back(); break;
                    case "wait": app.idle(rest.isEmpty() ? 1000 : Long.parseLong(rest)); break;
                    case "answer": app.answer(Integer.parseInt(words[1]), words.length > 2 ? words[2] : null); break;
                    case "allow": case "deny": app.permit(words[0].equals("allow")); break;
                    case "drag": String[] by = words[2].split(" "); app.drag(words[1], Integer.parseInt(by[0]), Integer.parseInt(by[1])); break;
                    case "js": Object answer = app.js(rest); if (answer != null) System.out.println("(answered " + answer + ")"); break;
                    case "png": app.savePng(rest); System.out.println("(saved " + rest + ")"); break;
                    case "screen": case "": break;
                    case "quit": return;
                    default: System.out.println("(unknown action)");
                }
            } catch (RuntimeException e) {
                System.out.println("(" + e + ")");
            }
            System.out.print(app.show());
        }
    }
}
