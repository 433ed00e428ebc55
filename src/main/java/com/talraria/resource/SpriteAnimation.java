/*
 * Parses a binary sprite description from an internal file and draws its frames through a libGDX
 * Batch; each frame is built from rectangular parts cut from one sheet region. load reads three
 * tables in order, into short arrays whose first slots hold lengths and counts: source rectangles,
 * frames and sequences. A sequence lists frame indices, optionally with a delay beside each.
 * setSequence and setFrame pick the current entry, update advances it by wall-clock time, and draw
 * resolves it to a frame and places its parts around the given point, skipping parts outside the
 * scissor viewport. Select the sequence before the frame, because switching to a different
 * sequence resets the frame to 0.
 */
package com.talraria.resource;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;

import java.io.DataInputStream;

public final class SpriteAnimation {
    /**
     * One row per sequence: [0] row length, [1] entry count, [2] timing type, [3] the transform
     * mode draw applies. From index 4 the row holds either one frame index per entry or, when the
     * timing type is 1, pairs of frame index and delay.
     */
    private short[][] sequences;
    private int sequenceCount;
    /**
     * One row per frame: [0] row length, [1] part count, [2] offset count, [3] anchor count,
     * [4..7] four shorts stored as read. Then come four shorts per part (region index, x, y,
     * transform), four per offset and two per anchor.
     */
    private short[][] frames;
    private int frameCount;
    /**
     * Source rectangles on the sheet, each stored as x, y, width, height. Filled only when flag
     * bit 2 of the file is clear.
     */
    private short[][] regions;
    private int regionCount;
    /**
     * Row of sequences being played. currentFrame is a position inside that row, not a row of
     * frames.
     */
    private int currentSequence;
    private int currentFrame;
    /**
     * Region that part rectangles from regions are cut from; their coordinates are relative to it.
     */
    private TextureRegion sheet;
    private TextureRegion[] sheetRegions;
    /**
     * Set from flag bit 2. When true, draw takes part sizes and images from sheetRegions instead
     * of the regions table.
     */
    private boolean useRegionArray;
    private int frameDelay;
    private int regionBase;
    private int xOffset;
    private boolean loaded;
    /**
     * Time in milliseconds at which the current entry started. update stamps it on its first call
     * after frameStarted has been cleared.
     */
    private long lastFrameTime;
    private boolean frameStarted;
    /**
     * While true, update leaves the current entry unchanged.
     */
    private boolean stopped;
    private int drawOffsetX;
    private int drawOffsetY;

    // Combined transform of a part: TRANSFORMS[partTransform][sequenceTransform]
    public static final int[][] TRANSFORMS = {
        {0, 1, 2, 3, 4, 5, 6, 7},
        {1, 0, 3, 2, 5, 4, 7, 6},
        {2, 3, 0, 1, 6, 7, 4, 5},
        {3, 2, 1, 0, 7, 6, 5, 4},
        {4, 6, 5, 7, 0, 2, 1, 3},
        {5, 7, 4, 6, 1, 3, 0, 2},
        {6, 4, 7, 5, 2, 0, 3, 1},
        {7, 5, 6, 4, 3, 1, 2, 0}
    };

    public static final int[][] ANCHORS = {
        {6, 5, 2, 1},
        {7, 4, 3, 0},
        {4, 7, 0, 3},
        {5, 6, 1, 2},
        {1, 2, 5, 6},
        {0, 3, 4, 7},
        {3, 0, 7, 4},
        {2, 1, 6, 5}
    };

    public SpriteAnimation(String sprFile, TextureRegion sheetRegion) {
        load(sprFile, sheetRegion);
    }

    /**
     * Builds a region covering a newly created Texture of the whole image file.
     */
    public SpriteAnimation(String sprFile, String texturePath) {
        load(sprFile, new TextureRegion(new Texture(Gdx.files.internal(texturePath))));
    }

    /**
     * Cuts a sub-region at srcX, srcY relative to region and draws it with its lower-left corner
     * at destX, destY, multiplying both sides by scale. A new TextureRegion is allocated on each
     * call.
     */
    private static void drawPart(Batch batch, TextureRegion region, int srcX, int srcY, int width, int height, int transform, int destX, int destY, float scale) {
        TextureRegion partRegion = new TextureRegion(region, srcX, srcY, width, height);
        float scaledWidth = width * scale;
        float scaledHeight = height * scale;
        float x = destX;
        float y = destY;
        
        // Only transform 2 is mirrored, by flipping horizontally with a scaleX of -1 and shifting
        // right by the scaled width; every other transform value draws the region unrotated at the
        // scaled size.
        switch (transform) {
            case 2:
                batch.draw(partRegion, x + scaledWidth, y, 0.0f, 0.0f, scaledWidth, scaledHeight, -1.0f, 1.0f, 0.0f);
                break;
            default:
                batch.draw(partRegion, x, y, scaledWidth, scaledHeight);
                break;
        }
    }

    /**
     * Reads big-endian values with DataInputStream in file order. Any mismatch or read error is
     * caught and its stack trace printed, and loaded stays false, so draw then draws nothing.
     * Fields filled before the failure keep their partial contents.
     */
    private void load(String sprFile, TextureRegion sheetRegion) {
        try (DataInputStream dis = new DataInputStream(Gdx.files.internal(sprFile).read())) {
            // The file must begin with this fixed int followed by a version byte of 34; anything
            // else stops loading.
            if (dis.readInt() != 1397772888) {
                throw new Exception("invalid SpriteX format\n");
            }
            if (dis.readByte() != 34) {
                throw new Exception("version no matching\n");
            }
            // Bit 1 of the flags must be set. Bit 2 selects region-array mode.
            byte flags = dis.readByte();
            if ((flags & 1) != 1) {
                throw new Exception("byte sequence error\n");
            }
            if ((flags & 2) != 0) {
                this.useRegionArray = true;
            }
            // The region count is always read, but the rectangles follow it only when region-array
            // mode is off.
            this.regionCount = dis.readInt();
            if (!this.useRegionArray) {
                this.regions = new short[this.regionCount][4];
                for (int i = 0; i < this.regionCount; i++) {
                    this.regions[i][0] = dis.readShort();
                    this.regions[i][1] = dis.readShort();
                    this.regions[i][2] = dis.readShort();
                    this.regions[i][3] = dis.readShort();
                }
            }
            this.frameCount = dis.readInt();
            this.frames = new short[this.frameCount][];
            for (int frame = 0; frame < this.frameCount; frame++) {
                int partCount = dis.readInt();
                int offsetCount = dis.readInt();
                int anchorCount = dis.readInt();
                // The row size is 8 header slots plus the three blocks. For 2 parts, 1 offset and
                // 1 anchor that is 2*4 + 8 + 1*4 + 1*2 = 22 shorts. The length and counts are
                // narrowed to short.
                this.frames[frame] = new short[(partCount * 4) + 8 + (offsetCount * 4) + (anchorCount * 2)];
                this.frames[frame][0] = (short) this.frames[frame].length;
                this.frames[frame][1] = (short) partCount;
                this.frames[frame][2] = (short) offsetCount;
                this.frames[frame][3] = (short) anchorCount;
                this.frames[frame][4] = dis.readShort();
                this.frames[frame][5] = dis.readShort();
                this.frames[frame][6] = dis.readShort();
                this.frames[frame][7] = dis.readShort();
                // Parts start at slot 8 and offsets follow at 8 + partCount*4. getRegion,
                // getPartX, getPartY and getPartFlags read from that offset block.
                int index = 8;
                for (int i = 0; i < partCount; i++) {
                    this.frames[frame][index + 0] = dis.readShort();
                    this.frames[frame][index + 1] = dis.readShort();
                    this.frames[frame][index + 2] = dis.readShort();
                    this.frames[frame][index + 3] = dis.readShort();
                    index += 4;
                }
                for (int i = 0; i < offsetCount; i++) {
                    this.frames[frame][index + 0] = dis.readShort();
                    this.frames[frame][index + 1] = dis.readShort();
                    this.frames[frame][index + 2] = dis.readShort();
                    this.frames[frame][index + 3] = dis.readShort();
                    index += 4;
                }
                for (int i = 0; i < anchorCount; i++) {
                    this.frames[frame][index + 0] = dis.readShort();
                    this.frames[frame][index + 1] = dis.readShort();
                    index += 2;
                }
            }
            this.sequenceCount = dis.readInt();
            this.sequences = new short[this.sequenceCount][];
            for (int sequence = 0; sequence < this.sequenceCount; sequence++) {
                int frameCount = dis.readInt();
                // The timing type is one signed byte; only the value 1 means each entry carries
                // its own delay.
                int timingType = dis.readByte();
                // For example, 3 entries with timing type 1 need 3*2 + 4 = 10 shorts; with any
                // other type they need 4 + 3 = 7.
                this.sequences[sequence] = new short[timingType == 1 ? (frameCount * 2) + 4 : 4 + frameCount];
                this.sequences[sequence][0] = (short) this.sequences[sequence].length;
                this.sequences[sequence][1] = (short) frameCount;
                this.sequences[sequence][2] = (short) timingType;
                // Read as an int but stored as a short. For nonzero values draw uses it as a
                // column of TRANSFORMS, so only 0 to 7 index that table.
                this.sequences[sequence][3] = (short) dis.readInt();
                int index = 4;
                if (timingType == 1) {
                    for (int i = 0; i < frameCount; i++) {
                        this.sequences[sequence][index + 0] = dis.readShort();
                        this.sequences[sequence][index + 1] = dis.readShort();
                        index += 2;
                    }
                } else {
                    for (int i = 0; i < frameCount; i++) {
                        this.sequences[sequence][index + 0] = dis.readShort();
                        index++;
                    }
                }
            }
            // The sheet is stored, and loaded set, only after the whole file has parsed.
            this.sheet = sheetRegion;
            this.loaded = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The rectangles count as overlapping unless one lies strictly beyond an edge of the other, so
     * shared edges count as overlap. For example, a part spanning x 0..10 and a view starting at x
     * 10 still overlap.
     */
    private static boolean overlaps(float x, float y, float width, float height, float viewX, float viewY, float viewWidth, float viewHeight) {
        if (viewY + viewHeight < y || viewY > y + height || viewX + viewWidth < x || viewX > x + width) {
            return false;
        }
        return true;
    }

    private boolean isActive() {
        return !this.stopped;
    }

    /**
     * Wraps to 0 after the last entry of the current sequence; for example, entry 4 of 5 goes to
     * 0. Clearing frameStarted makes the next update restart the timing.
     */
    private void nextFrame() {
        this.currentFrame = (this.currentFrame + 1) % getFrameCount();
        this.frameStarted = false;
    }

    /**
     * Maps the current entry to a row of frames. Timed sequences store pairs, so entry 2 is read
     * from slot 2*2 + 4 = 8; untimed ones read it from slot 2 + 4 = 6.
     */
    private int getCurrentSprite() {
        return hasFrameTimes() ? this.sequences[this.currentSequence][(this.currentFrame * 2) + 4] : this.sequences[this.currentSequence][this.currentFrame + 4];
    }

    private boolean hasFrameTimes() {
        return this.sequences[this.currentSequence][2] == 1;
    }

    /**
     * Checks partIndex against the offset count in slot 2 and returns the first short of that
     * entry in the block after the parts, plus regionBase.
     */
    public final int getRegion(int frameIndex, int partIndex) {
        if (partIndex < 0 || partIndex >= this.frames[frameIndex][2]) {
            throw new ArrayIndexOutOfBoundsException();
        }
        return this.frames[frameIndex][(this.frames[frameIndex][1] * 4) + 8 + (partIndex * 4)] + this.regionBase;
    }

    public final TextureRegion getTexture() {
        return this.sheet;
    }

    /**
     * Reselecting the current sequence does nothing and keeps the frame. Only a different index is
     * range-checked; it then restarts at entry 0 with the timing reset.
     */
    public final void setSequence(int sequenceIndex) {
        if (sequenceIndex != this.currentSequence) {
            if (sequenceIndex < 0 || sequenceIndex >= this.sequenceCount) {
                throw new IndexOutOfBoundsException();
            }
            this.currentSequence = sequenceIndex;
            this.currentFrame = 0;
            this.frameStarted = false;
        }
    }

    /**
     * Throws on a null batch and returns without drawing when loading failed. Parts are placed
     * with y measured downward from the anchor point: a part's y value and its height are both
     * subtracted from destY.
     */
    public final void draw(Batch batch, int x, int y, float scale) {
        if (batch == null) {
            throw new NullPointerException();
        } else if (this.loaded) {
            int destX = x - this.drawOffsetX;
            int destY = y - this.drawOffsetY;
            // Parts whose box misses this scissor viewport are skipped before drawPart allocates
            // anything.
            Rectangle viewport = ScissorStack.getViewport();
            int transformMode = this.sequences[this.currentSequence][3];
            int frameIndex;
            // Mode 0 scales both part offsets and sizes by scale. The other modes place parts at
            // unscaled offsets and apply scale only to sizes.
            if (transformMode == 0) {
                frameIndex = getCurrentSprite();
                int partCount = this.frames[frameIndex][1];
                int partOffset = 8;
                for (int i = 0; i < partCount; i++) {
                    if (this.useRegionArray) {
                        int regionIndex = this.frames[frameIndex][partOffset + 0];
                        int transform = this.frames[frameIndex][partOffset + 3];
                        int width = this.sheetRegions[regionIndex].getRegionWidth();
                        int height = this.sheetRegions[regionIndex].getRegionHeight();
                        int partX = (int) (destX + (this.frames[frameIndex][partOffset + 1] * scale));
                        // Example: destY 200, part y 10, height 20 and scale 2 give partY = 200 -
                        // 20 - 40 = 140.
                        int partY = (int) (destY - (this.frames[frameIndex][partOffset + 2] * scale) - (height * scale));
                        // Transform bit 4 swaps the sides of the culling box, so a 20x30 part with
                        // transform 4 is tested as 30x20.
                        int bbWidth = (transform & 4) != 0 ? height : width;
                        int bbHeight = (transform & 4) != 0 ? width : height;
                        if (overlaps(partX, partY, bbWidth * scale, bbHeight * scale, viewport.x, viewport.y, viewport.width, viewport.height)) {
                            drawPart(batch, this.sheetRegions[regionIndex], 0, 0, width, height, transform, partX, partY, scale);
                        }
                    } else {
                        int regionIndex = this.frames[frameIndex][partOffset + 0];
                        int transform = this.frames[frameIndex][partOffset + 3];
                        int regionX = this.regions[regionIndex][0];
                        int regionY = this.regions[regionIndex][1];
                        int regionWidth = this.regions[regionIndex][2];
                        int regionHeight = this.regions[regionIndex][3];
                        int partX = (int) (destX + (this.frames[frameIndex][partOffset + 1] * scale));
                        int partY = (int) (destY - (this.frames[frameIndex][partOffset + 2] * scale) - (regionHeight * scale));
                        int bbWidth = (transform & 4) != 0 ? regionHeight : regionWidth;
                        int bbHeight = (transform & 4) != 0 ? regionWidth : regionHeight;
                        if (overlaps(partX, partY, bbWidth * scale, bbHeight * scale, viewport.x, viewport.y, viewport.width, viewport.height)) {
                            drawPart(batch, this.sheet, regionX, regionY, regionWidth, regionHeight, transform, partX, partY, scale);
                        }
                    }
                    partOffset += 4;
                }
                return;
            }
            frameIndex = getCurrentSprite();
            int partCount = this.frames[frameIndex][1];
            int partOffset = 8;
            for (int i = 0; i < partCount; i++) {
                if (this.useRegionArray) {
                    int regionIndex = this.frames[frameIndex][partOffset + 0];
                    int transform = this.frames[frameIndex][partOffset + 3];
                    int width = this.sheetRegions[regionIndex].getRegionWidth();
                    int height = this.sheetRegions[regionIndex].getRegionHeight();
                    int partX = this.frames[frameIndex][partOffset + 1] + destX;
                    int partY = destY - this.frames[frameIndex][partOffset + 2] - height;
                    int bbWidth = (transform & 4) != 0 ? height : width;
                    int bbHeight = (transform & 4) != 0 ? width : height;
                    // These hold the anchor minus the part corner. Each case below reflects or
                    // swaps them around the anchor point.
                    int offsetX = destX - partX;
                    int offsetY = destY - partY;
                    // Combines the part's own transform with the sequence mode through the table
                    // above.
                    int finalTransform = TRANSFORMS[transform][transformMode];
                    int finalX = partX;
                    int finalY = partY;
                    // Example for mode 2: destX 100, part x 10 and width 20 give partX 110 and
                    // offsetX -10, so finalX = 100 - (20 + 10) = 70, reflecting the span 110..130
                    // about x 100 to 70..90. Modes 4 to 7 also swap the axes.
                    switch (transformMode) {
                        case 1:
                            finalY = destY - (bbHeight - offsetY);
                            break;
                        case 2:
                            finalX = destX - (bbWidth - offsetX);
                            break;
                        case 3:
                            finalY = destY - (bbHeight - offsetY);
                            finalX = destX - (bbWidth - offsetX);
                            break;
                        case 4:
                            finalY = destY - offsetX;
                            finalX = destX - offsetY;
                            break;
                        case 5:
                            finalY = destY - offsetX;
                            finalX = destX - (bbHeight - offsetY);
                            break;
                        case 6:
                            finalY = destY - (bbWidth - offsetX);
                            finalX = destX - offsetY;
                            break;
                        case 7:
                            finalY = destY - (bbWidth - offsetX);
                            finalX = destX - (bbHeight - offsetY);
                            break;
                    }
                    // Culling uses the combined transform, because bit 4 of that value decides
                    // whether width and height swap.
                    int finalBbWidth = (finalTransform & 4) != 0 ? height : width;
                    int finalBbHeight = (finalTransform & 4) != 0 ? width : height;
                    if (overlaps(finalX, finalY, finalBbWidth * scale, finalBbHeight * scale, viewport.x, viewport.y, viewport.width, viewport.height)) {
                        drawPart(batch, this.sheetRegions[regionIndex], 0, 0, width, height, finalTransform, finalX, finalY, scale);
                    }
                    partOffset += 4;
                } else {
                    // Same placement as the branch above, except the size and source rectangle
                    // come from the regions table and the part is cut from sheet.
                    int regionIndex = this.frames[frameIndex][partOffset + 0];
                    int transform = this.frames[frameIndex][partOffset + 3];
                    int regionX = this.regions[regionIndex][0];
                    int regionY = this.regions[regionIndex][1];
                    int regionWidth = this.regions[regionIndex][2];
                    int regionHeight = this.regions[regionIndex][3];
                    int partX = this.frames[frameIndex][partOffset + 1] + destX;
                    int partY = destY - this.frames[frameIndex][partOffset + 2] - regionHeight;
                    int bbWidth = (transform & 4) != 0 ? regionHeight : regionWidth;
                    int bbHeight = (transform & 4) != 0 ? regionWidth : regionHeight;
                    int offsetX = destX - partX;
                    int offsetY = destY - partY;
                    int finalTransform = TRANSFORMS[transform][transformMode];
                    int finalX = partX;
                    int finalY = partY;
                    switch (transformMode) {
                        case 1:
                            finalY = destY - (bbHeight - offsetY);
                            break;
                        case 2:
                            finalX = destX - (bbWidth - offsetX);
                            break;
                        case 3:
                            finalY = destY - (bbHeight - offsetY);
                            finalX = destX - (bbWidth - offsetX);
                            break;
                        case 4:
                            finalY = destY - offsetX;
                            finalX = destX - offsetY;
                            break;
                        case 5:
                            finalY = destY - offsetX;
                            finalX = destX - (bbHeight - offsetY);
                            break;
                        case 6:
                            finalY = destY - (bbWidth - offsetX);
                            finalX = destX - offsetY;
                            break;
                        case 7:
                            finalY = destY - (bbWidth - offsetX);
                            finalX = destX - (bbHeight - offsetY);
                            break;
                    }
                    int finalBbWidth = (finalTransform & 4) != 0 ? regionHeight : regionWidth;
                    int finalBbHeight = (finalTransform & 4) != 0 ? regionWidth : regionHeight;
                    if (overlaps(finalX, finalY, finalBbWidth * scale, finalBbHeight * scale, viewport.x, viewport.y, viewport.width, viewport.height)) {
                        drawPart(batch, this.sheet, regionX, regionY, regionWidth, regionHeight, finalTransform, finalX, finalY, scale);
                    }
                    partOffset += 4;
                }
            }
        }
    }

    /**
     * Lets SpriteBatch callers reach the Batch overload; the cast selects that overload instead of
     * recursing into this method.
     */
    public final void draw(SpriteBatch spriteBatch, int x, int y, float scale) {
        draw((Batch) spriteBatch, x, y, scale);
    }

    public final int getSequenceCount() {
        return this.sequenceCount;
    }

    /**
     * Returns the second short of the offset entry plus xOffset. getPartY reads the third short
     * with nothing added.
     */
    public final int getPartX(int frameIndex, int partIndex) {
        if (partIndex < 0 || partIndex >= this.frames[frameIndex][2]) {
            throw new ArrayIndexOutOfBoundsException();
        }
        return this.frames[frameIndex][(this.frames[frameIndex][1] * 4) + 8 + (partIndex * 4) + 1] + this.xOffset;
    }

    /**
     * The range is checked against the current sequence's entry count, so the sequence must be set
     * first.
     */
    public final void setFrame(int frameIndex) {
        if (frameIndex < 0 || frameIndex >= getFrameCount()) {
            throw new IndexOutOfBoundsException();
        }
        this.currentFrame = frameIndex;
        this.frameStarted = false;
    }

    public final int getFrame() {
        return this.currentFrame;
    }

    /**
     * Like getCurrentSprite, but for any entry of the current sequence. frameIndex is not
     * range-checked here.
     */
    public final int getSpriteAt(int frameIndex) {
        return hasFrameTimes() ? this.sequences[this.currentSequence][(frameIndex * 2) + 4] : this.sequences[this.currentSequence][frameIndex + 4];
    }

    public final int getPartY(int frameIndex, int partIndex) {
        if (partIndex < 0 || partIndex >= this.frames[frameIndex][2]) {
            throw new ArrayIndexOutOfBoundsException();
        }
        return this.frames[frameIndex][(this.frames[frameIndex][1] * 4) + 8 + (partIndex * 4) + 2];
    }

    /**
     * Returns slot 2, the count the part getters check against, not the part count in slot 1 that
     * draw uses.
     */
    public final int getPartCount(int frameIndex) {
        return this.frames[frameIndex][2];
    }

    public final int getPartFlags(int frameIndex, int partIndex) {
        if (partIndex < 0 || partIndex >= this.frames[frameIndex][2]) {
            throw new ArrayIndexOutOfBoundsException();
        }
        return this.frames[frameIndex][(this.frames[frameIndex][1] * 4) + 8 + (partIndex * 4) + 3];
    }

    /**
     * Advances at most one entry per call however much time has passed. Timed sequences wait for
     * the delay stored beside the entry; others use frameDelay. Example: with delay 100 and a
     * start at 1000, a call at 1099 keeps the entry, while a call at 1100 advances it and restarts
     * the clock at 1100.
     */
    public final void update() {
        if (isActive()) {
            long currentTime = System.currentTimeMillis();
            if (isActive()) {
                if (hasFrameTimes()) {
                    if (!this.frameStarted) {
                        this.frameStarted = true;
                        this.lastFrameTime = currentTime;
                    }
                    int delay = this.sequences[this.currentSequence][(this.currentFrame * 2) + 4 + 1];
                    if (currentTime - this.lastFrameTime >= delay) {
                        nextFrame();
                        this.lastFrameTime = currentTime;
                    }
                } else {
                    if (!this.frameStarted) {
                        this.frameStarted = true;
                        this.lastFrameTime = currentTime;
                    }
                    if (currentTime - this.lastFrameTime >= this.frameDelay) {
                        nextFrame();
                        this.lastFrameTime = currentTime;
                    }
                }
            }
        }
    }

    /**
     * Counts the entries of the current sequence, not the rows of frames, whose total load keeps
     * in the frameCount field.
     */
    public final int getFrameCount() {
        return this.sequences[this.currentSequence][1];
    }
}
