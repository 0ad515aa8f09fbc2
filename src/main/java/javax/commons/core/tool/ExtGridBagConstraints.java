package javax.commons.core.tool;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Fluent GridBagConstraints builder. Starts as a 1x1 cell anchored NORTHWEST with no fill, zero
 * weights and no padding.
 */
class ExtGridBagConstraints
        extends GridBagConstraints {

    /**
     * Abstand vom Dialogbereich
     */
    public static int DEFAULT_DIALOG_BORDER = 7;
    /**
     * Default Insets
     */
    public static int DEFAULT_INSETS = 4;

    /**
     * Build a Button bar with equally sized button components.
     *
     * @param buttons an Array of buttons
     * @return a configured panel with all the buttons
     */
    public static JPanel buildButtonBar(JButton... buttons) {

        // GridLayout gives every button the same size. The gap between buttons equals the dialog
        // border of 7 pixels.
        JPanel panel = new JPanel();
        panel.setLayout(new GridLayout(1, buttons.length, DEFAULT_DIALOG_BORDER, 0));

        for (JButton button : buttons) {
            panel.add(button);
        }
        return panel;
    }

    /**
     * Creates a panel for a dialog with a border.
     *
     * @return a panel with GridBag layout and the default dialog border
     */
    public static JPanel createDialogPanel() {
        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        // Not final, so reassigning DEFAULT_DIALOG_BORDER changes the border of every panel
        // created afterwards.
        panel.setBorder(BorderFactory.createEmptyBorder(DEFAULT_DIALOG_BORDER,
                DEFAULT_DIALOG_BORDER,
                DEFAULT_DIALOG_BORDER,
                DEFAULT_DIALOG_BORDER));

        return panel;
    }

    /**
     * Gets the panel.
     *
     * @return an empty panel just with the GridBag layout.
     */
    public static JPanel createPanel() {
        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        return panel;
    }

    /**
     * Static factory method to create a GridBag Object with a grid position.
     *
     * @param gridx grid positon.
     * @param gridy grid postion
     * @return GridBag Object
     */
    public static ExtGridBagConstraints xy(int gridx, int gridy) {
        // Example: xy(1, 2) gives column 1, row 2, 4 pixels of inset on each side, anchor
        // NORTHWEST and no fill.
        return xyi(gridx, gridy, DEFAULT_INSETS);
    }

    /**
     * Static factory method to create a GridBag Object with a grid position and
     * the same inset on all sides.
     *
     * @param gridx grid positon.
     * @param gridy grid postion
     * @param insets inset on all sides
     * @return GridBag Object
     */
    public static ExtGridBagConstraints xyi(int gridx, int gridy, int insets) {
        return new ExtGridBagConstraints(gridx, gridy).insets(insets, insets, insets, insets);
    }

    /**
     * Static factory method to create a GridBag Object with a grid position and
     * the given insets.
     *
     * @param gridx grid positon.
     * @param gridy grid postion
     * @param insets insets
     * @return GridBag Object.
     */
    public static ExtGridBagConstraints xyi(int gridx, int gridy, Insets insets) {
        return new ExtGridBagConstraints(gridx, gridy).insets(insets);
    }

    /**
     * Full constructor for all parameters
     *
     * @param gridx grid abscissae
     * @param gridy grid ordinate
     * @param anchor GridBag anchor
     * @param fill GridBag fill type
     * @param insets GridBag insets
     */
    public ExtGridBagConstraints(int gridx, int gridy, int anchor,
            int fill, Insets insets) {
        // Starts from neutral values. The setters below then normalize NONE anchors and null
        // insets.
        super(gridx, gridy, 1, 1, 0.0, 0.0, NORTHWEST, NONE,
                new Insets(0, 0, 0, 0), 0, 0);


        // GridBagConstraints.NONE is not an anchor value, so anchor(NONE) turns into NORTHWEST.
        anchor(anchor);
        fill(fill);
        insets(insets);
    }

    /**
     * Simple contructor with Insets.
     *
     * @param gridx
     * @param gridy
     * @param insets
     */
    public ExtGridBagConstraints(int gridx, int gridy,
            Insets insets) {
        // NONE as anchor means the NORTHWEST default.
        this(gridx, gridy, NONE, NONE, insets);
    }

    /**
     * Simple constructor
     *
     * @param gridx
     * @param gridy
     */
    public ExtGridBagConstraints(int gridx, int gridy) {
        this(gridx, gridy, NONE, NONE, null);
    }

    /**
     * Set the insets
     *
     * @param insets
     * @return ExtGridBagConstraints
     */
    public ExtGridBagConstraints insets(Insets insets) {
        if (insets == null) {
            // gridbagconstraints does not support null insets
            insets = new Insets(0, 0, 0, 0);
        }
        // Stores the caller's Insets object itself. top(), left(), bottom() and right() later
        // modify that same object.
        this.insets = insets;
        return this;
    }

    /**
     * Set the anchor
     *
     * @param anchor
     * @return ExtGridBagConstraints
     */
    public ExtGridBagConstraints anchor(int anchor) {
        if (anchor == NONE) {
            anchor = NORTHWEST;
        }
        this.anchor = anchor;
        return this;
    }

    /**
     * Set the fill
     *
     * @param fill type
     * @return ExtGridBagConstraints
     */
    public ExtGridBagConstraints fill(int fill) {
        if (fill == NONE) {
            fill = GridBagConstraints.NONE;
        }
        // A filled axis gets weight 1.0 so the cell takes extra space. Weights are only ever
        // raised, so a later none() keeps them.
        if (fill == HORIZONTAL || fill == BOTH) {
            weightx = 1.0;
        }
        if (fill == VERTICAL || fill == BOTH) {
            weighty = 1.0;
        }
        this.fill = fill;
        return this;
    }

    /**
     * Set the gridwidth to REMAINDER
     *
     * @return ExtGridBagConstraints
     */
    public ExtGridBagConstraints remainder() {
        // REMAINDER makes this cell the last one in its row.
        this.gridwidth = REMAINDER;
        return this;
    }

    /**
     * Set the gridwidth
     *
     * @param width
     * @return ExtGridBagConstraints
     */
    public ExtGridBagConstraints width(int width) {
        this.gridwidth = width;
        return this;
    }

    /**
     * Set the gridheight
     *
     * @param height
     * @return ExtGridBagConstraints
     */
    public ExtGridBagConstraints height(int height) {
        this.gridheight = height;
        return this;
    }

    /**
     * Set fill(NONE)
     *
     * @return ExtGridBagConstraints
     */
    public ExtGridBagConstraints none() {
        return fill(GridBagConstraints.NONE);
    }

    /**
     * Set fill(BOTH)
     *
     * @return ExtGridBagConstraints
     */
    public ExtGridBagConstraints both() {
        return fill(GridBagConstraints.BOTH);
    }

    /**
     * Set fill(VERTICAL)
     *
     * @return ExtGridBagConstraints
     */
    public ExtGridBagConstraints vertical() {
        return fill(GridBagConstraints.VERTICAL);
    }

    /**
     * Set fill(HORIZONTAL)
     *
     * @return ExtGridBagConstraints
     */
    public ExtGridBagConstraints horizontal() {
        return fill(GridBagConstraints.HORIZONTAL);
    }

    /**
     * Set anchor(CENTER)
     *
     * @return ExtGridBagConstraints
     */
    public ExtGridBagConstraints center() {
        return anchor(CENTER);
    }

    /**
     * Set anchor(NORTH)
     *
     * @return ExtGridBagConstraints
     */
    public ExtGridBagConstraints north() {
        return anchor(NORTH);
    }

    /**
     * Set anchor(NORTHEAST)
     *
     * @return ExtGridBagConstraints
     */
    public ExtGridBagConstraints northeast() {
        return anchor(NORTHEAST);
    }

    /**
     * Set anchor(EAST)
     *
     * @return ExtGridBagConstraints
     */
    public ExtGridBagConstraints east() {
        return anchor(EAST);
    }

    /**
     * Set anchor(SOUTHEAST)
     *
     * @return ExtGridBagConstraints
     */
    public ExtGridBagConstraints southeast() {
        return anchor(SOUTHEAST);
    }

    /**
     * Set anchor(SOUTH)
     *
     * @return ExtGridBagConstraints
     */
    public ExtGridBagConstraints south() {
        return anchor(SOUTH);
    }

    /**
     * Set anchor(SOUTHWEST)
     *
     * @return ExtGridBagConstraints
     */
    public ExtGridBagConstraints southwest() {
        return anchor(SOUTHWEST);
    }

    /**
     * Set anchor(WEST)
     *
     * @return ExtGridBagConstraints
     */
    public ExtGridBagConstraints west() {
        return anchor(WEST);
    }

    /**
     * Set anchor(NORTHWEST)
     *
     * @return ExtGridBagConstraints
     */
    public ExtGridBagConstraints northwest() {
        return anchor(NORTHWEST);
    }

    /**
     * Set the top inset
     *
     * @param top inset
     * @return ExtGridBagConstraints
     */
    public ExtGridBagConstraints top(int top) {
        // Changes the current Insets in place. xy, xyi(int) and insets(int, int, int, int) always
        // create a fresh Insets object.
        this.insets.top = top;
        return this;
    }

    /**
     * Set the bottom inset
     *
     * @param bottom inset
     * @return ExtGridBagConstraints
     */
    public ExtGridBagConstraints bottom(int bottom) {
        this.insets.bottom = bottom;
        return this;
    }

    /**
     * Set the right inset
     *
     * @param right inset
     * @return ExtGridBagConstraints
     */
    public ExtGridBagConstraints right(int right) {
        this.insets.right = right;
        return this;
    }

    /**
     * Set the left inset
     *
     * @param left inset
     * @return ExtGridBagConstraints
     */
    public ExtGridBagConstraints left(int left) {
        this.insets.left = left;
        return this;
    }

    /**
     * Set Insets
     *
     * @param top
     * @param left
     * @param bottom
     * @param right
     * @return the ExtGbc itself
     */
    public ExtGridBagConstraints insets(int top, int left, int bottom, int right) {
        // Argument order top, left, bottom, right follows the java.awt.Insets constructor.
        this.insets = new Insets(top, left, bottom, right);
        return this;
    }

    /**
     * Deep Clone
     *
     * @return clone of Gbc
     */
    public ExtGridBagConstraints cloneGbc() {
        ExtGridBagConstraints gbc = (ExtGridBagConstraints) this.clone();
        // The copy gets its own Insets, so inset setters on one object do not change the other.
        gbc.insets = (Insets) this.insets.clone();
        return gbc;
    }

    /**
     * Formats a value as string name.
     *
     * @param value settings value
     * @return string representation
     */
    public static String formatGbcValue(int value) {
        // Fill and anchor constants have distinct values, so a single chain covers both. Unknown
        // values give "gbcValue=" plus the number, for example "gbcValue=42".
        if (value == NONE) {
            return "NONE";
        } else if (value == HORIZONTAL) {
            return "HORIZONTAL";
        } else if (value == VERTICAL) {
            return "VERTICAL";
        } else if (value == BOTH) {
            return "BOTH";
        } else if (value == NORTH) {
            return "NORTH";
        } else if (value == NORTHEAST) {
            return "NORTHEAST";
        } else if (value == EAST) {
            return "EAST";
        } else if (value == SOUTHEAST) {
            return "SOUTHEAST";
        } else if (value == SOUTH) {
            return "SOUTH";
        } else if (value == SOUTHWEST) {
            return "SOUTHWEST";
        } else if (value == WEST) {
            return "WEST";
        } else if (value == NORTHWEST) {
            return "NORTHWEST";
        } else if (value == CENTER) {
            return "CENTER";
        }
        return "gbcValue=" + value;
    }
}
