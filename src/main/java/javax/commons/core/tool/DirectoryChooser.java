package javax.commons.core.tool;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.HeadlessException;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.event.EventListenerList;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.filechooser.FileSystemView;
import javax.swing.filechooser.FileView;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import sun.awt.shell.ShellFolder;

/**
 * Directory tree component that reads the file system lazily: a node lists its subdirectories only
 * when it is first expanded. The static show methods wrap it in a modal dialog.
 */
public class DirectoryChooser extends JComponent {

    private static final int DEFAULT_DIALOG_BORDER = 7;
    private JTree tree;
    /**
     * Created before the constructor body runs, because initTree passes this model to the JTree.
     */
    private DirectoryTreeModel dirModel = new DirectoryTreeModel();
    private FileSystemView fsv = FileSystemView.getFileSystemView();
    private Directory root;
    /**
     * Provides icons, traversability checks and the FileView. Every new DirectoryTreeCellRenderer
     * replaces this instance.
     */
    private JFileChooser chooser = new JFileChooser();
    private FileView fv = null;

    /**
     * Standard constructor
     */
    public DirectoryChooser() {
        this(null);
    }

    /**
     * Standard constructor
     *
     * @param rootDir the root directory for this tree
     */
    public DirectoryChooser(File rootDir) {
        // A null root shows the file system roots. A path that is not an existing directory uses
        // its parent as root. If that parent is null, this falls back to the file system roots as
        // well.
        if (rootDir == null) {
            initTree(null);
        } else if (rootDir.isDirectory()) {
            initTree(rootDir);
        } else {
            initTree(rootDir.getParentFile());
        }
    }

    /**
     * Formats a multi-line string, used as dialog message.
     *
     * @param text given string
     * @return text area to set in the dialog
     */
    private static JTextArea getMultilineLabel(String text) {
        JTextArea label = new JTextArea(text);
        label.setWrapStyleWord(true);
        label.setLineWrap(true);
        label.setEditable(false);
        label.setFocusable(false);
        label.setOpaque(false);
        label.setBorder(null);

        // Gives the read-only text area the label's colors and font, so wrapped text looks like a
        // plain label.
        LookAndFeel.installColorsAndFont(label,
                "Label.background",
                "Label.foreground",
                "Label.font");

        return label;
    }

    /**
     * Gets the window for the component
     *
     * @param parentComponent parent component, if any
     * @return window for the dialog
     * @throws HeadlessException
     */
    private static Window getWindowForComponent(Component parentComponent)
            throws HeadlessException {
        // Without a parent, the dialog is owned by the shared root frame of JOptionPane.
        if (parentComponent == null) {
            return JOptionPane.getRootFrame();
        }
        // Walks up the parent chain until a Frame or Dialog is found. The result is therefore
        // always a Frame or Dialog, which the cast in show relies on.
        if (parentComponent instanceof Frame || parentComponent instanceof Dialog) {

            return (Window) parentComponent;
        }
        return getWindowForComponent(parentComponent.getParent());
    }

    /**
     * Shows the directory chooser dialog
     *
     * @param parent parent
     * @param title dialog title
     * @return the selected directory in a File object, null if none selected
     */
    public static File show(Container parent, String title) {
        return show(parent, null, null, title, null, true);
    }

    /**
     * Shows the directory chooser dialog
     *
     * @param parent parent
     * @param dir directory to set the default selection, null for default
     * @param title dialog title
     * @return the selected directory in a File object, null if none selected
     */
    public static File show(Container parent, File dir, String title) {
        return show(parent, null, dir, title, null, true);
    }

    /**
     * Shows the directory chooser dialog
     *
     * @param parent parent
     * @param dir directory to set the default selection, null for default
     * @param title dialog title
     * @param description extra description text to be shown on the dialog
     * @return the selected directory in a File object, null if none selected
     */
    public static File show(Container parent, File dir, String title, String description) {
        return show(parent, null, dir, title, description, true);
    }

    /**
     * Shows the directory chooser dialog
     *
     * @param parent parent
     * @param dir directory to set the default selection, null for default
     * @param title dialog title
     * @param description extra description text to be shown on the dialog
     * @param allowCreate true, if users are allowed to create a new directory
     * other wise false
     * @return the selected directory in a File object, null if none selected
     */
    public static File show(Container parent, File dir, String title, String description, boolean allowCreate) {
        return show(parent, null, dir, title, description, allowCreate);
    }

    /**
     * Shows the directory chooser dialog.
     *
     * @param parent parent
     * @param root root directory or null for default
     * @param dir directory to set the default selection, null for default
     * @param title dialog title
     * @param description extra description text to be shown on the dialog
     * @param allowCreate true, if users are allowed to create a new directory
     * other wise false
     * @return the selected directory in a File object, null if none selected
     */
    public static File show(Container parent, File root, File dir, String title, String description, boolean allowCreate) {

        // The root argument is passed to the constructor, so null means the file system roots.
        final DirectoryChooser dc = new DirectoryChooser(root);
        File retValue = null;
        // Used to look up localized button and message texts from UIManager.
        final java.util.Locale loc = java.util.Locale.getDefault();

        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        panel.setBorder(BorderFactory.createEmptyBorder(DEFAULT_DIALOG_BORDER,
                DEFAULT_DIALOG_BORDER,
                DEFAULT_DIALOG_BORDER,
                DEFAULT_DIALOG_BORDER));

        // Becomes non-empty once the OK button has been pressed
        final StringBuffer sb = new StringBuffer();

        JTextArea label = null;
        if (description != null) {
            label = getMultilineLabel(description);
        }

        final JScrollPane scroll = new JScrollPane(dc);
        // Scrolls 20 pixels per arrow or wheel step instead of the default single pixel.
        scroll.getVerticalScrollBar().setUnitIncrement(20);

        JButton okButton = new JButton();
        // OK and "new folder" stay disabled until the selection listener finds a usable directory.
        okButton.setEnabled(false);
        final JButton newFolderButton = new JButton();
        newFolderButton.setEnabled(false);

        dc.tree.addTreeSelectionListener(new TreeSelectionListener() {

            @Override
            public void valueChanged(TreeSelectionEvent e) {
                // Checking the file can touch a slow disk, so a wait cursor is shown. The finally
                // block restores the cursor even if a check throws.
                dc.tree.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                try {
                    // A nova seleção; null quando ela é desfeita (getPath daria a removida)
                    TreePath tp = e.getNewLeadSelectionPath();
                    boolean ok = (tp != null && tp.getLastPathComponent() != null);
                    if (ok) {
                        Directory dir = (Directory) tp.getLastPathComponent();
                        File f = dir.getDirectory();
                        // Only an existing, readable directory counts as usable.
                        ok = f.isDirectory() && f.exists() && f.canRead();
                        // Shell folders must also be real file system folders. Virtual folders
                        // cannot be returned or hold a new folder.
                        if (ok && f instanceof ShellFolder) {
                            ShellFolder sf = (ShellFolder) f;
                            ok = sf.isFileSystem();
                        }
                    }
                    okButton.setEnabled(ok);
                    newFolderButton.setEnabled(ok);
                } finally {
                    dc.tree.setCursor(Cursor.getDefaultCursor());
                }
            }
        });

        JButton cancelButton = new JButton();

        cancelButton.setText(UIManager.getString("OptionPane.cancelButtonText", loc));
        okButton.setText(UIManager.getString("OptionPane.okButtonText", loc));
        newFolderButton.setText(UIManager.getString("FileChooser.newFolderToolTipText", loc));

        int row = 0;

        if (label != null) {
            // row++ puts the description on row 0 and the tree on row 1. Without a description the
            // tree takes row 0. The buttons always go on the row after the tree.
            panel.add(label, ExtGridBagConstraints.xy(0, row++).horizontal().remainder());
        }
        panel.add(scroll, ExtGridBagConstraints.xy(0, row++).remainder().both());
        if (allowCreate) {
            panel.add(newFolderButton, ExtGridBagConstraints.xy(0, row));
        }
        // The button bar sits in column 1 and is right-aligned, whether or not the new-folder
        // button is shown in column 0.
        panel.add(ExtGridBagConstraints.buildButtonBar(okButton, cancelButton), ExtGridBagConstraints.xy(1, row).east());
        Window window = getWindowForComponent(parent);
        final JDialog dialog;

        // getWindowForComponent only returns a Frame or a Dialog, so the else branch's cast holds.
        if (window instanceof Frame) {
            // Modal, so setVisible(true) below blocks until one of the listeners hides the dialog.
            dialog = new JDialog((Frame) window, title, true);
        } else {
            dialog = new JDialog((Dialog) window, title, true);
        }

        dialog.getContentPane().add(panel);
        dialog.setSize(450, 550);
        dialog.setLocationRelativeTo(parent);

        okButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Any append makes the buffer non-empty. Only this path causes a directory to be
                // returned.
                sb.append(true);
                dialog.setVisible(false);
            }
        });

        newFolderButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The button text serves as both prompt and title. Null means the input dialog was
                // cancelled.
                String dir = JOptionPane.showInputDialog(dialog, newFolderButton.getText(), newFolderButton.getText(), JOptionPane.QUESTION_MESSAGE);
                if (dir != null) {
                    try {
                        File newDir = new File(dc.getSelectedDirectory(), dir);
                        // mkdir returns false if the name already exists, the parent is missing or
                        // the name is invalid. All of these show the same error as an exception
                        // does.
                        if (!newDir.mkdir()) {
                            JOptionPane.showMessageDialog(dialog, UIManager.getString("FileChooser.newFolderErrorText", loc),
                                    newFolderButton.getText(),
                                    JOptionPane.ERROR_MESSAGE);
                        } else {
                            // Marking the selected node collapsed discards its cached children.
                            // When setSelectedDirectory expands it again, the listing is reread
                            // and includes the new folder.
                            Directory d = (Directory) dc.tree.getSelectionPath().getLastPathComponent();
                            d.setExpanded(false);
                            dc.dirModel.reload();
                            dc.setSelectedDirectory(newDir);
                        }
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(dialog, UIManager.getString("FileChooser.newFolderErrorText", loc),
                                newFolderButton.getText(),
                                JOptionPane.ERROR_MESSAGE);
                    }
                }
            }
        });

        cancelButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                dialog.setVisible(false);
            }
        });

        // Escape hides the dialog without pressing OK, so show returns null, exactly as with
        // Cancel.
        Action action = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                dialog.setVisible(false);
            }
        };

        KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        dialog.getRootPane().getActionMap().put(action, action);
        // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes Escape work while any child of the dialog has
        // focus.
        dialog.getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(stroke, action);
        // Enter triggers OK, but only while the selection listener has it enabled.
        dialog.getRootPane().setDefaultButton(okButton);

        // Preselects before showing. A null dir leaves the tree unselected.
        dc.setSelectedDirectory(dir);
        dialog.setVisible(true);
        // Reached only after the modal dialog is hidden. Disposing releases its native resources,
        // while dc keeps its selection for the read below.
        dialog.dispose();

        // Cancel, Escape and closing the window all leave the buffer empty, so the result is null.
        if (sb.length() > 0) {
            retValue = dc.getSelectedDirectory();
        }

        return retValue;

    }

    /**
     * Requests the focus for this component
     */
    public void setFocus() {
        requestFocus();
    }

    /**
     * Gets the selected directory.  The directory is the one which is selected, not
     * the directory which is expanded by pressing the '+' symbol.
     *
     * @return directory that is currently selected.
     */
    public File getSelectedDirectory() {
        // Single selection mode guarantees at most one path here.
        TreePath path = this.tree.getSelectionPath();
        if (path == null) {
            return null;
        }
        Directory dir = (Directory) path.getLastPathComponent();
        return dir.getDirectory();
    }

    /**
     * Sets the selected directory, expanding the tree along its path.
     * Nothing happens if the directory is null.
     *
     * @param dir the directory which should be selected.
     */
    public void setSelectedDirectory(File dir) {

        if (dir == null) {
            return;
        }

        List path = new ArrayList();

        // Prepending builds the list from the outermost ancestor down to dir itself. For example,
        // C:\a\b becomes [C:\, C:\a, C:\a\b].
        for (File p = dir; p != null; p = fsv.getParentDirectory(p)) {
            path.add(0, new Directory(p, false));
        }

        TreePath tp = null;
        int current = 0;

        for (int i = 0; i < path.size(); i++) {
            Directory d = (Directory) path.get(i);
            // Takes only the row whose node is this very folder, searching from row current on.
            tp = null;
            for (int row = current; tp == null && row < tree.getRowCount(); row++) {
                if (d.equals(tree.getPathForRow(row).getLastPathComponent())) {
                    tp = tree.getPathForRow(row);
                }
            }

            if (tp != null) {
                tree.expandPath(tp);
                // Expanding a level reads its children. The next level's search starts just below
                // the matched row, inside the expanded node. A level that is not found keeps the
                // previous start row.
                current = tree.getRowForPath(tp) + 1;
            }
        }

        // tp reflects only the last level, which is dir itself. If dir was not found, the
        // selection is left unchanged.
        if (tp != null) {
            tree.scrollPathToVisible(tp);
            tree.setSelectionPath(tp);
        }
    }

    /**
     * Specifies the text, icon, and tooltip used for directories, files, and
     * any component that uses FileView to represent files.
     * Specifying null will use the look and feel's FileView.
     *
     * @param fv icon representation.
     */
    public void setFileView(FileView fv) {
        // Kept in a field so that renderers created later, by updateUI, apply the same FileView to
        // their new chooser.
        this.fv = fv;
        chooser.setFileView(this.fv);
    }

    /**
     * Returns the assigned FileView, if any.
     *
     * @return assigned FileView
     */
    public FileView getFileView() {
        return chooser.getFileView();
    }

    /**
     * Performs an Look&Feel update.
     */
    @Override
    public void updateUI() {
        super.updateUI();
        // A new renderer also creates a new JFileChooser, so icons follow the new Look&Feel.
        tree.setCellRenderer(new DirectoryTreeCellRenderer());
    }

    /**
     * Builds the tree.
     *
     * @param rootDir root node
     */
    private void initTree(File rootDir) {
        // Must be set before the JTree is created, because the model's getRoot returns this field.
        root = new Directory(rootDir, true);
        tree = new JTree(dirModel);
        tree.addTreeWillExpandListener(new TreeWillExpandListener() {
            @Override
            public void treeWillExpand(TreeExpansionEvent e) {
                // Reading a directory listing can be slow, so a wait cursor is shown while the
                // children load.
                tree.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                try {
                    TreePath path = e.getPath();
                    Directory dir = (Directory) path.getLastPathComponent();
                    // Only the first expansion reads the disk. Collapsing does not clear the flag,
                    // so later expansions reuse the cached children.
                    if (!dir.isExpanded()) {
                        dir.setExpanded(true);
                    }
                } finally {
                    tree.setCursor(Cursor.getDefaultCursor());
                }
            }

            @Override
            public void treeWillCollapse(TreeExpansionEvent e) {
            }
        });
        // The root has no directory of its own. Its children, which are the file system roots or
        // the given directory, appear as the top rows.
        tree.setRootVisible(false);
        // With a single top node, for example an explicit root directory, that node is opened at
        // once. Row 0 is that node because the root is hidden.
        if (root.getChildCount() == 1) {
            ((Directory) root.getChild(0)).setExpanded(true);
            tree.expandRow(0);
        }

        tree.setCellRenderer(new DirectoryTreeCellRenderer());
        tree.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        // getSelectedDirectory and the new-folder action assume a single selected path.
        tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

        setLayout(new BorderLayout());
        add(tree, BorderLayout.CENTER);
    }

    /**
     * The cell renderer, that is used by the tree component to display the
     * icon and the text of each node.
     */
    class DirectoryTreeCellRenderer extends DefaultTreeCellRenderer {

        /**
         * Replaces the outer chooser field. Directory.setExpanded and getFileView then use this
         * new instance, so the assigned FileView is applied to it again here.
         */
        public DirectoryTreeCellRenderer() {
            // Generate a central chooser instance to get the icons
            chooser = new JFileChooser();
            if (fv != null) {
                chooser.setFileView(fv);
            }
        }

        @Override
        public Component getTreeCellRendererComponent(
                JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {

            // The superclass sets the selection colors and default icon. Text and icon are
            // overwritten below.
            super.getTreeCellRendererComponent(
                    tree, value, sel, expanded, leaf, row, hasFocus);

            if (value == null) {
                setText("");
            } else {
                Directory dir = (Directory) value;
                File directory = dir.getDirectory();
                // Only the hidden root node has no directory.
                if (directory == null) {
                    setText("");
                    return this;
                }

                // System-dependent display name, falling back to the path
                String name = "";
                name = fsv.getSystemDisplayName(directory);

                if (name.equals("")) {
                    name = directory.getPath(); // e.g. "D:\"
                }
                setText(name);
                setIcon(chooser.getIcon(directory));
            }

            return this;
        }
    }

    /**
     * The tree model, that is used in the tree component.  Children are only
     * reported for expanded nodes, which avoids a massive number of costly
     * file system accesses.
     */
    class DirectoryTreeModel implements TreeModel {

        /**
         * Only event listeners are managed by this class
         */
        protected transient EventListenerList listenerList = new EventListenerList();

        /**
         * Notifies all listeners that have registered interest for
         * notification on this event type.
         *
         * @see EventListenerList
         * @param e the <code>TreeModelEvent</code>
         */
        protected void fireTreeStructureChanged(TreeModelEvent e) {
            // EventListenerList stores alternating class and listener entries. The loop steps back
            // two at a time, notifying the most recently added listener first.
            Object[] listeners = listenerList.getListenerList();
            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == TreeModelListener.class) {
                    ((TreeModelListener) listeners[i + 1]).treeStructureChanged(e);
                }
            }
        }

        /**
         * Reloads the node and triggers the treeStructureChanged event again
         */
        public void reload() {
            // A path consisting only of the root tells the tree that the whole structure has
            // changed.
            Object path[] = {getRoot()};
            fireTreeStructureChanged(new TreeModelEvent(this, path));
        }

        /**
         * Returns the child of <code>parent</code> at index <code>index</code>
         * in the parent's child array.
         *
         * @param parent a node in the tree, obtained from this data source
         * @param index index of the child
         * @return the child of <code>parent</code> at index <code>index</code>
         */
        @Override
        public Object getChild(Object parent, int index) {
            Directory dir = (Directory) parent;
            return dir.getChild(index);
        }

        /**
         * Returns the number of children of <code>parent</code>.
         * Returns 0 if the node is not expanded or if it has no children.
         *
         * @param parent a node in the tree, obtained from this data source
         * @return the number of children of the node <code>parent</code>
         */
        @Override
        public int getChildCount(Object parent) {
            Directory dir = (Directory) parent;
            // Collapsed nodes report no children, so no listing is read until the node expands.
            if (!dir.isExpanded()) {
                return 0;
            }
            return dir.getChildCount();
        }

        /**
         * Returns the index of child in parent.
         *
         * @param parent a note in the tree, obtained from this data source.
         * @param child the node we are interested in
         * @return the index of the child in the parent, or -1 if the parent
         * is not expanded or the child was not found
         */
        @Override
        public int getIndexOfChild(Object parent, Object child) {
            Directory dir = (Directory) parent;
            // A collapsed node has no child list. Otherwise children are matched by
            // Directory.equals, which compares Files.
            if (!dir.isExpanded()) {
                return -1;
            }
            return dir.getChildIndex((Directory) child);
        }

        /**
         * Returns the root of the tree.
         *
         * @return the root of the tree
         */
        @Override
        public Object getRoot() {
            return root;
        }

        /**
         * Returns <code>true</code> if <code>node</code> is a leaf.
         *
         * @param node a node in the tree, obtained from this data source
         * @return true if <code>node</code> is a leaf
         */
        @Override
        public boolean isLeaf(Object node) {
            Directory dir = (Directory) node;
            return dir.isLeaf();
        }

        @Override
        public void addTreeModelListener(TreeModelListener l) {
            listenerList.add(TreeModelListener.class, l);
        }

        @Override
        public void removeTreeModelListener(TreeModelListener l) {
            listenerList.remove(TreeModelListener.class, l);
        }

        /**
         * This is not implemented; the tree is not editable.
         *
         * @param path path to the node that the user has altered.
         * @param newValue the new value from the TreeCellEditor.
         */
        @Override
        public void valueForPathChanged(TreePath path, Object newValue) {
        }
    }

    /**
     * Represents the node of the tree.  A node can be expanded or collapsed.
     * Children are only read when a node is expanded, which saves a lot of
     * disk access.
     */
    class Directory {

        /**
         * The directory, which is represented by this node.
         */
        private File dir;
        /**
         * This array contains the child nodes of this node.  If this node is
         * not expanded, then this array is null.
         */
        private Directory[] children = null;
        /**
         * True, if this is the root node.
         */
        private boolean root = false;
        /**
         * True, if this node is expanded.
         */
        private boolean expanded = false;
        /**
         * Filter used to get all traversable directories
         */
        private FileFilter filter = new FileFilter() {
            // Keeps only entries the file system view can traverse into, which drops plain files.
            @Override
            public boolean accept(File pathname) {
                return fsv.isTraversable(pathname);
            }
        };

        /**
         * Creates a new directory.
         *
         * @param dir the directory, which is represented by this node.
         * @param root true:  If this is the root node, then it will not have
         * a solid directory.
         */
        public Directory(File dir, boolean root) {
            // The root node has no File and is expanded from the start. Non-root nodes start
            // collapsed with no children.
            this.root = root;
            if (!root) {
                this.dir = dir;
            } else {
                this.expanded = true;
                if (dir == null) {
                    // A null root directory shows every file system root. Otherwise the given
                    // directory is the only top node.
                    children = filterOutFiles(fsv.getRoots(), null);
                } else {
                    children = filterOutFiles(new File[]{dir}, null);
                }
            }
        }

        /**
         * Is this the root node?
         *
         * @return true: is root, otherwise false
         */
        public boolean isRoot() {
            return this.root;
        }

        /**
         * Filters all files, which do not match the filter.
         *
         * @param files an array of orginal files filtered elements.
         * @param filter the file filter, or null to accept all files.
         * @return a filtered array of elements.
         */
        private Directory[] filterOutFiles(File[] files, FileFilter filter) {
            // A null listing stays null. Callers treat a null listing like an empty one.
            if (files == null) {
                return null;
            }

            // Oversized scratch array, trimmed afterwards. Example: 5 files of which 3 pass the
            // filter give a result of length 3.
            Directory temp[] = new Directory[files.length];
            int counter = 0;
            for (int i = 0; i < files.length; i++) {
                if (filter == null) {
                    temp[counter] = new Directory(files[i], false);
                    counter++;
                } else {
                    if (filter != null && filter.accept(files[i])) {
                        temp[counter] = new Directory(files[i], false);
                        counter++;
                    }
                }
            }

            Directory result[] = new Directory[counter];
            System.arraycopy(temp, 0, result, 0, counter);
            return result;
        }

        /**
         * Expands/collapses this node.
         *
         * @param value
         */
        protected void setExpanded(boolean value) {
            this.expanded = value;
            // Rereads the listing on every call with true. Callers check isExpanded first to avoid
            // repeated disk access.
            if (value && chooser.isTraversable(dir)) {
                if (fsv.isComputerNode(dir)) {
                    // The computer node lists drive roots directly, without the traversable
                    // filter.
                    children = filterOutFiles(File.listRoots(), null);
                } else {
                    // The true argument asks the file system view to leave out hidden files.
                    children = filterOutFiles(fsv.getFiles(dir, true), filter);
                }
            } else {
                // Collapsing, or a directory that cannot be traversed, drops the children. An
                // expanded node without children reports itself as a leaf.
                children = null;
            }
        }

        /**
         * Returns the number of children given from this node.
         *
         * @return the number of children.
         */
        public int getChildCount() {
            if (!expanded) {
                return 0;
            }
            if (children == null) {
                return 0;
            }
            return children.length;
        }

        /**
         * Gets the children's index of a node.
         *
         * @param child
         * @return index, if this child exists, otherwise -1
         */
        public int getChildIndex(Directory child) {
            int val = -1;
            if (expanded) {
                // Linear search. Setting i to the length ends the loop at the first match.
                for (int i = 0; i < children.length; i++) {
                    if (children[i].equals(child)) {
                        val = i;
                        i = children.length;
                    }
                }
                return val;
            }
            return val;
        }

        /**
         * Gets the child on a given index.
         *
         * @param index given index
         * @return child Directory, which is at this index.
         */
        public Object getChild(int index) {
            // Index must be below getChildCount(). The array is null while the node is collapsed.
            return this.children[index];
        }

        /**
         * Returns true if this node is expanded.
         */
        protected boolean isExpanded() {
            return this.expanded;
        }

        /**
         * A node is only a leaf if it is expanded and has no children.
         */
        protected boolean isLeaf() {
            // Unexpanded nodes report non-leaf, so the tree shows an expand handle without reading
            // the disk first.
            if (!expanded) {
                return false;
            }
            if (children == null || children.length == 0) {
                return true;
            }
            return false;
        }

        /**
         * Returns the directory, which represents this node.
         *
         * @return the represented directory.
         */
        protected File getDirectory() {
            return this.dir;
        }

        /**
         * Two nodes are the same, if they represent the same directory.
         *
         * @param o the other Directory object.
         * @return true: If both are the same
         */
        @Override
        public boolean equals(Object o) {
            // A node without a File, meaning the root, equals only a null argument.
            if (dir == null && o == null) {
                return true;
            }
            if (dir != null && o != null) {
                Directory d = (Directory) o;
                return dir.equals(d.getDirectory());
            }
            return false;
        }

        /**
         * Displayname of this node.
         *
         * @return the system display name of the directory, empty for the root node.
         */
        @Override
        public String toString() {
            if (dir == null) {
                return "";
            }
            return fsv.getSystemDisplayName(dir);
        }
    }
}
