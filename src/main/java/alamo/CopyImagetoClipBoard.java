/*
 * Puts an image on the system clipboard. The clipboard is looked up when the object is made;
 * isError tells the caller that it could not be had (no display, or no permission), and the
 * callers then skip the copy.
 */
package alamo;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.image.BufferedImage;

public class CopyImagetoClipBoard implements ClipboardOwner {
    private Clipboard clipboard;
    private boolean error;

    public CopyImagetoClipBoard() {
        try {
            clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        } catch (RuntimeException e) {
            error = true;
        }
    }

    public boolean isError() {
        return error;
    }

    public void copyImage(BufferedImage image) {
        try {
            clipboard.setContents(new ImageSelection(image), this);
        } catch (IllegalStateException e) {
            error = true;
        }
    }

    @Override
    public void lostOwnership(Clipboard clip, Transferable contents) {
    }

    private static class ImageSelection implements Transferable {
        private final Image image;

        ImageSelection(Image image) {
            this.image = image;
        }

        @Override
        public DataFlavor[] getTransferDataFlavors() {
            return new DataFlavor[] {DataFlavor.imageFlavor};
        }

        @Override
        public boolean isDataFlavorSupported(DataFlavor flavor) {
            return DataFlavor.imageFlavor.equals(flavor);
        }

        @Override
        public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
            if (!isDataFlavorSupported(flavor)) {
                throw new UnsupportedFlavorException(flavor);
            }
            return image;
        }
    }
}
