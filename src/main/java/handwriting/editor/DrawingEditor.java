/*
 * Builds a Swing window around a 20 by 20 DrawingPanel that a MousePencil draws on. Its menus open
 * and save labeled sample sets, record the current drawing under a label, and train, apply and
 * invert a self-organizing map. The label combo box fills the index combo box, and together they
 * choose which stored drawing replaces the panel's drawing. The data field holds the sample set
 * shared by the open, record, browse and save handlers. The som field stays null until Create
 * succeeds, and the Apply, View and Invert actions check it before use.
 */
package handwriting.editor;

import handwriting.kohonen.LabeledSOMClassifier;
import handwriting.kohonen.MapInversionListener;
import handwriting.kohonen.SOMClassifier;
import handwriting.kohonen.SOMInversionViewer;
import handwriting.kohonen.SOMOutputViewer;
import handwriting.kohonen.SOMScanner;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.io.PrintStream;
import java.util.Scanner;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class DrawingEditor extends JFrame
{
	private MousePencil pencil;
	private DrawingPanel view;
	private SampleData data;
	private SOMClassifier som;
	private JMenuItem open;
	private JMenuItem save;
	private JMenuItem clear;
	private JMenuItem recordDrawing;
	private JMenuItem drawErase;
	private JMenuItem dilate;
	private JFileChooser chooser;
	private JComboBox labeler;
	private JComboBox indexer;
	private JButton swapImage;
	private JTextField netLabel;
	private JMenuItem createSom;
	private JMenuItem applySom;
	private JMenuItem viewSomMotion;
	private JMenuItem viewSomOutputs;
	private JMenuItem invertSom;
	private JFrame SOMDialog;
	private SOMInversionViewer somInverter;
	private JFrame SOMOutputDialog;
	private SOMOutputViewer somOutputs;

	/**
	 * The drawing is fetched from the panel each time because Clear, Look up, Dilate and the map
	 * handlers replace it through resetDrawing.
	 */
	private Drawing drawing() { return view.getDrawing(); }

	/**
	 * Every blank drawing, at startup and on Clear, has this fixed 20 by 20 size.
	 */
	private Drawing makeNewDrawing() { return new Drawing(20, 20); }

	public DrawingEditor()
	{
		setSize(550, 550);
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		getContentPane().setLayout(new BorderLayout());
		view =
			new DrawingPanel(makeNewDrawing());
		pencil = new MousePencil(view);
		getContentPane().add(view, BorderLayout.CENTER);
		JMenuBar menubar = new JMenuBar();
		setJMenuBar(menubar);
		addFileMenu(menubar);
		addViewMenu(menubar);
		addNetworkControls();
		// Besides the label and index selectors, this creates the initial empty sample set in data
		// that Record and Save use before any file is opened.
		addViewByLabel();
		addSomMenu(menubar);
	}

	private void addFileMenu(JMenuBar menubar)
	{
		JMenu file = new JMenu("File");
		menubar.add(file);
		open = new JMenuItem("Open");
		open.addActionListener(new Opener());
		file.add(open);
		save = new JMenuItem("Save");
		save.addActionListener(new Saver());
		file.add(save);
		// The Open, Save and Create handlers share this one chooser.
		chooser = new JFileChooser();
	}

	private void addViewMenu(JMenuBar menubar)
	{
		JMenu view = new JMenu("View");
		menubar.add(view);
		clear = new JMenuItem("Clear");
		clear.addActionListener(new Clearer());
		view.add(clear);
		recordDrawing = new JMenuItem("Record drawing");
		recordDrawing.addActionListener(new Recorder());
		view.add(recordDrawing);
		drawErase = new JMenuItem("Erase");
		drawErase.addActionListener(new DrawEraser());
		view.add(drawErase);
		dilate = new JMenuItem("Dilate");
		dilate.addActionListener(new Dilator());
		view.add(dilate);
	}

	private void addNetworkControls()
	{
		JPanel controls = new JPanel();
		controls.add(new JLabel("Drawing label:"));
		netLabel = new JTextField(10);
		// The field is read-only and only shows the label that Apply gets from the map.
		netLabel.setEditable(false);
		controls.add(netLabel);
		getContentPane().add(controls, BorderLayout.SOUTH);
	}

	private void addViewByLabel()
	{
		data = new SampleData();
		JPanel panel = new JPanel();
		labeler = new JComboBox();
		// Selecting a label refills the index box and shows the drawing at the index box's
		// selection.
		labeler.addActionListener(new Labeler());
		panel.add(labeler);
		indexer = new JComboBox();
		panel.add(indexer);
		swapImage = new JButton("Look up image");
		swapImage.addActionListener(new Swapper());
		panel.add(swapImage);
		getContentPane().add(panel, BorderLayout.NORTH);
	}

	private void addSomMenu(JMenuBar menubar)
	{
		JMenu somMenu = new JMenu("Self-Organizing Map");
		menubar.add(somMenu);
		createSom = new JMenuItem("Create");
		createSom.addActionListener(new SomCreator());
		somMenu.add(createSom);
		applySom = new JMenuItem("Apply");
		applySom.addActionListener(new SomApplier());
		somMenu.add(applySom);
		viewSomMotion = new JMenuItem("View inverter");
		viewSomMotion.addActionListener(new SomViewMotionEnabler());
		somMenu.add(viewSomMotion);
		somInverter = new SOMInversionViewer();
		somInverter.addMapInversionListener(new SomViewInverter());
		// The viewer reports inverted images to SomViewInverter, and SOMScanner receives the mouse
		// motion over it.
		somInverter.addMouseMotionListener(new SOMScanner(somInverter));
		SOMDialog = new JFrame("Self-Organizing Map Explorer");
		SOMDialog.getContentPane().add(somInverter);
		// Both map windows are built hidden here and are shown only by their menu items once a map
		// exists.
		SOMDialog.setVisible(false);
		SOMDialog.setSize(200, 200);
		viewSomOutputs = new JMenuItem("View outputs");
		viewSomOutputs.addActionListener(new SomOutputViewer());
		somMenu.add(viewSomOutputs);
		somOutputs = new SOMOutputViewer();
		SOMOutputDialog = new JFrame("Self-Organizing Output Map");
		SOMOutputDialog.getContentPane().add(somOutputs);
		SOMOutputDialog.setVisible(false);
		SOMOutputDialog.setSize(200, 200);
		invertSom = new JMenuItem("Invert");
		invertSom.addActionListener(new SomInverter());
		somMenu.add(invertSom);
	}

	public static void main(String[] args)
	{
		new DrawingEditor().setVisible(true);
	}

	private class Opener implements ActionListener
	{
		public void actionPerformed(ActionEvent ae)
		{
			if (chooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION)
				try
				{
					// The whole sample set is replaced by the file's, then the label box is
					// refilled; a missing file leaves the old data in place and only prints the
					// stack trace.
					data =
						SampleData.parseDataFrom(
							new Scanner(chooser.getSelectedFile()));
					loadLabels();
				}
				catch (FileNotFoundException fnfe) { fnfe.printStackTrace(); }
		}
	}

	private void loadLabels()
	{
		labeler.removeAllItems();
		for (String label : data.allLabels())
			labeler.addItem(label);
	}

	private class Saver implements ActionListener
	{
		public void actionPerformed(ActionEvent ae)
		{
			if (chooser.showSaveDialog(null) == JFileChooser.APPROVE_OPTION)
				try
				{
					PrintStream writer =
						new PrintStream(chooser.getSelectedFile());
					// This saves the whole sample set, not the drawing on screen.
					writer.println(data.toString());
					writer.close();
				}
				catch (FileNotFoundException fnfe)
				{
					fnfe.printStackTrace();
				}
		}
	}

	private class Labeler implements ActionListener
	{
		public void actionPerformed(ActionEvent ae)
		{
			// An empty label box means there is nothing to show. A selected label that data does
			// not know is added as an empty label instead of refreshing the index box.
			if (hasCurrentLabel())
			{
				String label = getCurrentLabel();
				if (data.hasLabel(label))
				{
					indexer.removeAllItems();
					// Indices run from 0 to count-1 and are stored as Integer items, which
					// changeIndexedDrawing parses back from their text.
					for (int i = 0; i < data.numDrawingsFor(label); i++)
						indexer.addItem(i);
					changeIndexedDrawing();
				}
				else
					data.addLabel(label);
			}
		}
	}

	private boolean hasCurrentLabel() { return labeler.getItemCount() > 0; }

	private String getCurrentLabel()
	{
		return labeler.getSelectedItem().toString();
	}

	private void changeIndexedDrawing()
	{
		if (indexer.getItemCount() > 0)
		{
			String label = getCurrentLabel();
			int index = Integer.parseInt(indexer.getSelectedItem().toString());
			// Record adds index entries for whatever label was typed, which may not be the
			// selected label, so the index is checked against the selected label's count before
			// use.
			if (data.numDrawingsFor(label) > index)
				view.resetDrawing(data.getDrawing(label, index));
		}
	}

	private class Recorder implements ActionListener
	{
		public void actionPerformed(ActionEvent ae)
		{
			String label =
				JOptionPane.showInputDialog("Enter drawing label");
			if (label != null)
			{
				// The new index equals the label's count before adding, so a label with 2 drawings
				// gets index 2; loadLabels then lists the label if it is new.
				indexer.addItem(data.numDrawingsFor(label));
				data.addDrawing(label, view.getDrawing());
				loadLabels();
			}
		}
	}

	private class Clearer implements ActionListener
	{
		public void actionPerformed(ActionEvent ae)
		{
			view.resetDrawing(makeNewDrawing());
		}
	}

	private class Swapper implements ActionListener
	{
		public void actionPerformed(ActionEvent ae)
		{
			changeIndexedDrawing();
		}
	}

	private class DrawEraser implements ActionListener
	{
		public void actionPerformed(ActionEvent ae)
		{
			// The item text names the mode the next click switches to: while drawing it reads
			// Erase, and after switching to erase it reads Draw.
			if (pencil.isDrawing())
			{
				drawErase.setText("Draw");
				pencil.erase();
			}
			else
			{
				drawErase.setText("Erase");
				pencil.draw();
			}
		}
	}

	private class SomCreator implements ActionListener
	{
		public void actionPerformed(ActionEvent ae)
		{
			if (chooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION)
				try
				{
					// The map is trained from a separately chosen file, not from the loaded data.
					// A cancelled or non-numeric number entry makes parseInt throw
					// NumberFormatException, which keeps any earlier map.
					SampleData samples = SampleData.parseDataFrom(
						new Scanner(chooser.getSelectedFile()));
					int numOutputNodes = Integer.parseInt(
						JOptionPane.showInputDialog(
							"Enter number of output nodes"));
					int iterations = Integer.parseInt(
						JOptionPane.showInputDialog(
							"Enter training iterations"));
					som = new LabeledSOMClassifier(samples, numOutputNodes, iterations);
					JOptionPane.showMessageDialog(
						null, "Self-organizing map created");
				}
				catch (FileNotFoundException fnfe) { fnfe.printStackTrace(); }
				catch (NumberFormatException nfe) { /* ignore */ }
		}
	}

	private class SomInverter implements ActionListener
	{
		public void actionPerformed(ActionEvent ae)
		{
			if (som != null)
			{
				String label = JOptionPane.showInputDialog("Enter label");
				// For a known label, the panel shows the drawing that som.declassify returns for
				// it.
				if (som.hasLabel(label))
					view.resetDrawing(som.declassify(label));
				else
					JOptionPane.showMessageDialog(
						null, "No drawings for " + label);
			}
			else
				JOptionPane.showMessageDialog(
					null, "No Self-Organizing Map created");
		}
	}

	private class SomApplier implements ActionListener
	{
		public void actionPerformed(ActionEvent ae)
		{
			if (som != null)
				netLabel.setText(som.classify(drawing()));
		}
	}

	private class SomViewMotionEnabler implements ActionListener
	{
		public void actionPerformed(ActionEvent ae)
		{
			if (som != null)
			{
				SOMDialog.setVisible(true);
				// The current map is handed to the viewer each time the window is opened, so it
				// follows a newly created map.
				somInverter.setSOM(som.getSelfOrgMap());
			}
		}
	}

	private class SomViewInverter implements MapInversionListener
	{
		public void inversion(double[] image)
		{
			// The viewer's flat array is turned into a Drawing sized to the map's drawing
			// dimensions, with each value thresholded at 0.5. Its length must equal width times
			// height, or the Drawing constructor throws.
			view.resetDrawing(new Drawing(image,
				som.getDrawingWidth(), som.getDrawingHeight()));
		}
	}

	private class SomOutputViewer implements ActionListener
	{
		public void actionPerformed(ActionEvent ae)
		{
			if (som != null)
			{
				SOMOutputDialog.setVisible(true);
				somOutputs.setSOM(som.getSelfOrgMap());
				// The current drawing is converted to map inputs, and the viewer shows the map's
				// outputs for those inputs.
				somOutputs.showOutputsFor(SOMClassifier.inputsFor(drawing()));
			}
		}
	}

private class Dilator implements ActionListener
{
public void actionPerformed(ActionEvent ae)
{
// The panel's drawing is replaced with a dilated copy, and the previous Drawing object is left
// unchanged.
view.resetDrawing(drawing().makeDilated());
}
}
}
