/*
 * Blue label for one character cell that shows a hand cursor and a tooltip from the flash card
 * when it carries a serial number, and opens that serial number's flash card tab on a left click.
 */
package ixteVel.Client.Swing;

import Common.IConstant;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.JLabel;

/**
 * A character in the table of the dictionary view. Some attributes: its serial
 * number and its flash card view.
 * */
@SuppressWarnings("serial")
public class CharacterComponent extends JLabel {
	private String serialNumber;
	private FlashCard flashCard;

	CharacterComponent(FlashCard flashCard, String text) {
		super(text);
		this.flashCard = flashCard;
		setForeground(Color.BLUE);

		addMouseMotionListener(new MouseMotionListener() {

			public void mouseDragged(MouseEvent e) {
			}

			public void mouseMoved(MouseEvent me) {
				// An empty serial number means no card; a null one, before setSerialNumber is
				// called, is not equal to "" and is handled as a card.
				if (!"".equals(serialNumber)) {
					setCursor(IConstant.handCursor);
					String s = CharacterComponent.this.flashCard
							.getToolTipText(serialNumber);
					setToolTipText(s);
				} else {
					setCursor(IConstant.defaultCursor);
					setToolTipText("");
				}
			}

		});

		addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent me) {
				if (!"".equals(serialNumber)) {
					// A serial number of "0" still gets the hand cursor and tooltip but does not
					// open a tab.
					if (!"0".equals(serialNumber)) {
						if (me.getButton() == MouseEvent.BUTTON1)
							CharacterComponent.this.flashCard
									.viewFlashcardTab(serialNumber, true);
					}
				}
			}
		});

	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;

	}

}
