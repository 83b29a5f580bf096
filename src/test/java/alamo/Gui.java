package alamo;

import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;
import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/** Drives the program as Main.main starts it, on the event thread, for the GUI tests. */
class Gui {
    interface Action {
        void run() throws Exception;
    }

    /**
     * The stand-ins are linked into a folder on the tests' PATH (set in pom.xml) whose name holds
     * no "alamo" but the executable's own, as ParametersPanel's example lookup needs.
     */
    static final Path STAND_INS = Paths.get(System.getProperty("java.io.tmpdir"), "gui-stand-ins");

    static void standInsOnPath(boolean on) throws IOException {
        Files.createDirectories(STAND_INS);
        for (String name : new String[] {"alamo", "examples"}) {
            Path link = STAND_INS.resolve(name);
            Files.deleteIfExists(link);
            if (on) {
                Files.createSymbolicLink(link, Paths.get("stubs", name).toAbsolutePath());
            }
        }
    }

    static Main start(String... args) throws Exception {
        Main main = new Main(args);
        SwingUtilities.invokeAndWait(main);
        return main;
    }

    static void onEdt(Action action) throws Exception {
        Exception[] error = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                action.run();
            } catch (Exception e) {
                error[0] = e;
            }
        });
        if (error[0] != null) {
            throw error[0];
        }
    }

    /** Runs the action later on the event thread, for actions that open a modal dialog. */
    static void later(Action action) {
        SwingUtilities.invokeLater(() -> {
            try {
                action.run();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(owner);
    }

    static void waitUntil(String what, BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            boolean[] ok = new boolean[1];
            SwingUtilities.invokeAndWait(() -> ok[0] = condition.getAsBoolean());
            if (ok[0]) {
                return;
            }
            Thread.sleep(100);
        }
        Dialog dialog = showingDialog();
        fail("timed out waiting for " + what + (dialog == null ? "" : "; showing " + dialog.getTitle() + ": " + texts(dialog)));
    }

    static Dialog showingDialog() {
        for (Window w : Window.getWindows()) {
            if (w.isShowing() && w instanceof Dialog && ((Dialog) w).isModal()) {
                return (Dialog) w;
            }
        }
        return null;
    }

    /** Waits for a modal dialog, returns its text and closes it with the button named, or disposes it. */
    static String answerDialog(String button) throws Exception {
        waitUntil("a dialog", () -> showingDialog() != null && find(showingDialog(), JFileChooser.class, null) == null);
        Dialog dialog = showingDialog();
        String text = dialog.getTitle() + ": " + texts(dialog);
        onEdt(() -> {
            AbstractButton b = button == null ? null : find(dialog, AbstractButton.class, button);
            if (b != null) {
                b.doClick();
            } else {
                dialog.dispose();
            }
        });
        return text;
    }

    /** Answers the input dialog that is showing with the text, as OK does. */
    static void answerInput(String text) throws Exception {
        waitUntil("an input dialog", () -> showingDialog() != null && find(showingDialog(), JTextField.class, null) != null);
        onEdt(() -> {
            JOptionPane pane = find(showingDialog(), JOptionPane.class, null);
            pane.setInputValue(text);
            pane.setValue(JOptionPane.OK_OPTION);
        });
    }

    /** Presses the owner's button or menu item later on the event thread, as a click does. */
    static void click(Object owner, String button) throws Exception {
        AbstractButton b = field(owner, button);
        later(b::doClick);
    }

    static String closeDialog() throws Exception {
        return answerDialog(null);
    }

    /** Waits for the file chooser that the program opens and approves the given file in it. */
    static void chooseFile(File file) throws Exception {
        waitUntil("a file chooser", () -> showingDialog() != null && find(showingDialog(), JFileChooser.class, null) != null);
        JFileChooser chooser = find(showingDialog(), JFileChooser.class, null);
        onEdt(() -> {
            chooser.setCurrentDirectory(file.getParentFile());
            chooser.setSelectedFile(file);
            chooser.approveSelection();
        });
    }

    static String texts(Container c) {
        StringBuilder sb = new StringBuilder();
        for (Component k : c.getComponents()) {
            if (k instanceof JLabel && ((JLabel) k).getText() != null) {
                sb.append(((JLabel) k).getText()).append(' ');
            } else if (k instanceof JTextArea) {
                sb.append(((JTextComponent) k).getText()).append(' ');
            }
            if (k instanceof Container) {
                sb.append(texts((Container) k));
            }
        }
        return sb.toString();
    }

    /** The first component of the type below c, whose text equals the given one when it is not null. */
    static <T> T find(Container c, Class<T> type, String text) {
        for (Component k : c.getComponents()) {
            if (type.isInstance(k) && (text == null || k instanceof AbstractButton && text.equals(((AbstractButton) k).getText()))) {
                return type.cast(k);
            }
            if (k instanceof Container) {
                T t = find((Container) k, type, text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    static Object cell(Main main, int row, int column) throws Exception {
        JTable table = field(main, "excelTable");
        return table.getValueAt(row, column);
    }

    /** Imports an example through its menu item and waits until its data are in the table. */
    static void importExample(Main main, int number) throws Exception {
        click(main, "example" + number);
        waitUntil("example " + number, () -> {
            try {
                return !cell(main, 3, 0).toString().isEmpty() && ((Component) field(main, "frame")).isEnabled();
            } catch (Exception e) {
                return false;
            }
        });
    }
}
