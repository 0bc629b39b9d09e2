/*
 * Recognizes a single still-image format chosen by imageType and hands all real parsing to an
 * ImageSampleExtractor built for that format's MIME type. sniff peeks at the first 12 bytes
 * through a 4-byte scratch buffer. For type 0 it looks for a RIFF header with a WebP form type;
 * for types 1 and 2 it looks for an ISO base media ftyp box whose major brand is avif or heic.
 * init, read and seek forward to the delegate, and release does nothing.
 */
package app.image;

import app.dispatch.ParsableByteArray;

import app.position.ExtractorReadContext;

import app.extractor.Extractor;
import app.extractor.ExtractorInput;
import app.extractor.ExtractorOutput;
import app.extractor.ImageSampleExtractor;
import app.extractor.StreamInput;

public final class ImageExtractor implements Extractor {

    // 0 = WebP, 1 = AVIF, 2 = HEIF
    public final int imageType;
    public final ParsableByteArray scratch;
    public final ImageSampleExtractor delegate;

    public ImageExtractor(int imageType) {
        this.imageType = imageType;
        this.scratch = new ParsableByteArray(4);
        // Any type other than 1 or 2, including out-of-range values, gets the WebP delegate.
        switch (imageType) {
            case 1:
                this.delegate = new ImageSampleExtractor(-1, -1, "image/avif");
                return;
            case 2:
                this.delegate = new ImageSampleExtractor(-1, -1, "image/heif");
                return;
            default:
                this.delegate = new ImageSampleExtractor(-1, -1, "image/webp");
                return;
        }
    }

    @Override
    public final boolean sniff(StreamInput input) {
        ParsableByteArray scratch = this.scratch;
        switch (this.imageType) {
            case 0: {
                // The same 4-byte scratch array is reset before every peek, so one buffer serves
                // each check in turn.
                scratch.reset(4);
                byte[] bytes = scratch.data;
                // The cast requires input to be an ExtractorInput; any other StreamInput throws
                // ClassCastException.
                ExtractorInput i = (ExtractorInput) input;
                i.peekFully(bytes, 0, 4, false);
                // "RIFF"
                if (scratch.readUnsignedInt() != 1380533830L) {
                    return false;
                }
                // Skips bytes 4 to 7, the RIFF chunk size, which varies per file, so the next peek
                // reads bytes 8 to 11.
                i.advancePeekPosition(4, false);
                scratch.reset(4);
                i.peekFully(scratch.data, 0, 4, false);
                // "WEBP"
                return scratch.readUnsignedInt() == 1464156752L;
            }
            case 1: {
                ExtractorInput i = (ExtractorInput) input;
                // Skips the 4-byte box size at offset 0, whose value varies, so the box type at
                // bytes 4 to 7 is read next.
                i.advancePeekPosition(4, false);
                scratch.reset(4);
                i.peekFully(scratch.data, 0, 4, false);
                // "ftyp"
                if (scratch.readUnsignedInt() != 1718909296) {
                    return false;
                }
                scratch.reset(4);
                // Reads bytes 8 to 11, the major brand. A file with any other major brand is
                // rejected, even if it lists avif among its compatible brands.
                i.peekFully(scratch.data, 0, 4, false);
                // "avif"
                return scratch.readUnsignedInt() == 1635150182;
            }
            default: {
                ExtractorInput i = (ExtractorInput) input;
                i.advancePeekPosition(4, false);
                scratch.reset(4);
                i.peekFully(scratch.data, 0, 4, false);
                // "ftyp"
                if (scratch.readUnsignedInt() != 1718909296) {
                    return false;
                }
                scratch.reset(4);
                // Only the heic major brand is accepted at bytes 8 to 11.
                i.peekFully(scratch.data, 0, 4, false);
                // "heic"
                return scratch.readUnsignedInt() == 1751476579;
            }
        }
    }

    @Override
    public final void init(ExtractorOutput extractorOutput) {
        this.delegate.init(extractorOutput);
    }

    @Override
    public final int read(StreamInput input, ExtractorReadContext seekRequest) {
        return this.delegate.read(input, seekRequest);
    }

    @Override
    public final void seek(long position, long timeUs) {
        this.delegate.seek(position, timeUs);
    }

    private final void resetState() {
    }

    private final void flushBuffers() {
    }

    private final void clearCache() {
    }

    @Override
    public final void release() {

    }
}
