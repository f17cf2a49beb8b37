/*
 * Replacement for the scratch-off library (scratch.card.core, not served): measures how much of
 * the scratch card has been scratched, on a grid of cells over the card; a cell counts as
 * scratched once a touched stroke covers its centre.
 */
package scratch.card.core.threshold;

public class ScratchThresholdTracker {

    public interface ScratchValueChangedListener {
        void onScratchPercentChanged(double scratchPercent);
    }

    private final boolean[] scratched;
    private final int columns;
    private final int rows;
    private final float cellWidth;
    private final float cellHeight;
    private int scratchedCount;

    public ScratchThresholdTracker(int width, int height, int cellSize) {
        columns = Math.max(1, width / Math.max(1, cellSize));
        rows = Math.max(1, height / Math.max(1, cellSize));
        cellWidth = width / (float) columns;
        cellHeight = height / (float) rows;
        scratched = new boolean[columns * rows];
    }

    /** Marks the cells a stroke from (x1,y1) to (x2,y2) of the given radius covers. */
    public void addStroke(float x1, float y1, float x2, float y2, float radius) {
        int fromColumn = Math.max(0, (int) ((Math.min(x1, x2) - radius) / cellWidth));
        int toColumn = Math.min(columns - 1, (int) ((Math.max(x1, x2) + radius) / cellWidth));
        int fromRow = Math.max(0, (int) ((Math.min(y1, y2) - radius) / cellHeight));
        int toRow = Math.min(rows - 1, (int) ((Math.max(y1, y2) + radius) / cellHeight));
        for (int row = fromRow; row <= toRow; row++) {
            for (int column = fromColumn; column <= toColumn; column++) {
                int cell = row * columns + column;
                if (scratched[cell]) continue;
                float cx = (column + 0.5f) * cellWidth;
                float cy = (row + 0.5f) * cellHeight;
                if (distanceToSegment(cx, cy, x1, y1, x2, y2) <= radius) {
                    scratched[cell] = true;
                    scratchedCount++;
                }
            }
        }
    }

    /** Fraction of the card scratched, 0 to 1. */
    public double getScratchPercent() {
        return scratchedCount / (double) scratched.length;
    }

    private static float distanceToSegment(float px, float py, float x1, float y1, float x2, float y2) {
        float dx = x2 - x1;
        float dy = y2 - y1;
        float lengthSquared = dx * dx + dy * dy;
        float t = lengthSquared == 0 ? 0 : Math.max(0, Math.min(1, ((px - x1) * dx + (py - y1) * dy) / lengthSquared));
        float nx = x1 + t * dx - px;
        float ny = y1 + t * dy - py;
        return (float) Math.sqrt(nx * nx + ny * ny);
    }
}
