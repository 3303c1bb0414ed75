package ixteVel.Client.Swing;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Polygon;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JPanel;

import ixteVel.Server.dataProvider.LearningStrategyDecorator;

import org.apache.log4j.Logger;

/**
 * The panel that represents the current learning status. It displays cards with
 * a particular color (viewed or not viewed).
 * 
 */
@SuppressWarnings("serial")
public class CardDisplayer extends JPanel {

    // Coordinates are relative to the upper left corner of the panel
    private final int Y_SERIAL_NUMBER_OFFSET = 30; // Position of the serial
    // numbers below the
    // line
    private final int PANEL_WIDTH = 450;
    private final int PANEL_HEIGHT = 85;
    private final int X_LEFT_END = 20; // Position of the left end of the line
    private final int X_RIGHT_END = 410; // Position of the right end of the line
    /**
     * 410 - 20 = 390 pixels between the two ends of the axis.
     */
    private final int LINE_WIDTH = X_RIGHT_END - X_LEFT_END; // Line length in
    // pixel
    private final int MAX_DISPLAYED_CARD_NUMBER = 100; // For performance
    // reasons, do not
    // display more than
    // 100 cards
    private final int CARD_WIDTH = 20; // Card width on view (in pixel)
    private final int CARD_HEIGHT = 30;
    private final int OFFSET = 10;

    private Color viewedCardColor;
    private Color currentCardColor;
    private Color notViewedCardColor;
    private Color shapeColor;

    private int Y0 = 32; // Position
    // of
    // the
    // line

    // For card drawing
    private int y1 = Y0 - CARD_HEIGHT / 2;
    private int y2 = y1 - OFFSET;
    private int y3 = y1 + CARD_HEIGHT - OFFSET;
    private int y4 = y1 + CARD_HEIGHT;
    /**
     * The outline points pair with x = {x-10, x+10, x+10, x-10}. With Y0 = 32 the y values are
     * {17, 7, 37, 47}, so each card is a parallelogram raised 10 px on its right side.
     */
    int yCard[] = { y1, y2, y3, y4 };

    private String firstSerialNumber = "";
    private String lastSerialNumber = "";
    private int currentCardRank; // Rank of the current card
    private int totalCardNumber; // Number of cards to study
    private Map<Integer, Boolean> dataVisibility;

    // If totalCardNumber>MAX_NB_CARDS_DISPLAYED, in order to avoid performance
    // problem, not all the cards are displayed.
    // Some cards are omitted. The parameter intervalInPixelBetweenTwoDisplayedCard
    // computes how much the "position" of two displayed cards are away (in pixel).
    // The value "position" represents the x value of the displayed card (like array
    // indexes).
    //
    // EXAMPLE: totalCardNumber=512.
    // So only 100 cards are displayed.


    private float intervalInPixelBetweenTwoDisplayedCard;

    public static Logger logger = Logger.getLogger(CardDisplayer.class
            .toString());

    public CardDisplayer() {
        // All colours start as the tab colour on a non-opaque panel, so the cards blend into the
        // tab until mask(false) is called.
        mask(true);

        Dimension dim = new Dimension(PANEL_WIDTH, PANEL_HEIGHT);
        setPreferredSize(dim);
        setMaximumSize(dim);
        setMinimumSize(dim);
        setVisible(true);
        setOpaque(false);

    }

    public void mask(boolean useTabColor) {
        if (useTabColor) {
            Color color = MainFrame.TAB_COLOR;
            viewedCardColor = color;
            currentCardColor = color;
            notViewedCardColor = color;
            shapeColor = color;
        } else {
            viewedCardColor = Color.YELLOW;
            currentCardColor = Color.RED;
            notViewedCardColor = Color.LIGHT_GRAY;
            shapeColor = Color.BLACK;
        }
        repaint();
    }

    /**
     * Copies the decorator's state for the next paint. The visibility map is held, not copied. A
     * null decorator leaves the previous state in place.
     */
    public void repaint(LearningStrategyDecorator decorator) {
        if (decorator == null) {
            return;
        }
        totalCardNumber = decorator.getTotalCharacterNumber();
        currentCardRank = decorator.getRank();
        firstSerialNumber = decorator.getFirstSerialNumber();
        lastSerialNumber = decorator.getLastSerialNumber();
        dataVisibility = decorator.getDataVisible();

        super.repaint();
    }

    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        // A single card is drawn at the centre (x = 20 + 195 = 215). The spacing formula divides
        // by totalCardNumber - 1 and cannot handle one card.
        if (totalCardNumber == 0) {
            return;
        }

        if (totalCardNumber == 1) {
            drawMainAxisOneCard(g);
            drawViewedCard(g, X_LEFT_END + LINE_WIDTH / 2);
            return;
        } else {
            drawMainAxis(g);
        }

        // Up to 100 cards get one slot each: 11 cards are spaced 390 / 10 = 39 px apart. Above
        // that, 100 slots are spaced 390 / 99 ≈ 3.94 px apart.
        if (totalCardNumber <= MAX_DISPLAYED_CARD_NUMBER) {
            intervalInPixelBetweenTwoDisplayedCard = (float) LINE_WIDTH
                    / (float) (totalCardNumber - 1);
            paintOneSlotPerCard(g);
        } else {
            intervalInPixelBetweenTwoDisplayedCard = (float) LINE_WIDTH
                    / (float) (MAX_DISPLAYED_CARD_NUMBER - 1);
            paintSharedSlots(g);
        }

    }

    public void paintComponentBis(Graphics g) {
        // Help to understand the computation used by the following paintComponent method 
        // (if this latter is not understandable).
        long currentTime = System.currentTimeMillis();
        super.paintComponent(g);

        float interval = totalCardNumber / (float) (MAX_DISPLAYED_CARD_NUMBER - 1);
        int position = 1;
        int currentPosition = 0;
        Iterator<Integer> iterator = dataVisibility.keySet().iterator();
        while (iterator.hasNext()) {
            currentPosition = (int) (position / interval);
            float rest = position % interval;

            boolean lastBeforeMax = false;
            if (rest == 0) {
                lastBeforeMax = true;
            }

            Integer integer = iterator.next();
            Boolean b = dataVisibility.get(integer);

            if (lastBeforeMax) {
                if (b.equals(Boolean.TRUE)) {
                    drawViewedCardInSlot(g, currentPosition);
                }
            } else {
                drawCardInSlot(g, currentPosition);
            }

            paintCurrentCard(g, currentPosition, interval);

            position++;
        }
        logger.info("Repainting done in "
                + (System.currentTimeMillis() - currentTime) + " ms");
    }

    public void paintSharedSlots(Graphics g) {
        super.paintComponent(g);

        // interval is the number of cards per slot. With 512 cards it is 512 / 99 ≈ 5.17, so cards
        // 1 to 5 share slot 0 and card 6 starts slot 1.
        float interval = totalCardNumber / (float) (MAX_DISPLAYED_CARD_NUMBER - 1);
        int position = 1;
        Iterator<Integer> iterator = dataVisibility.keySet().iterator();
        while (iterator.hasNext()) {
            // Slots follow the iteration order of the map keys, so the map must iterate in card
            // order. Each card drawn in a shared slot covers the previous one, so the last card
            // mapped to a slot decides its colour.
            int currentPosition = (int) (position / interval);

            Integer integer = iterator.next();

            if (dataVisibility.get(integer).equals(Boolean.TRUE)) {
                drawViewedCardInSlot(g, currentPosition);
            } else {
                drawCardInSlot(g, currentPosition);
            }

            paintCurrentCard(g, currentPosition, interval);

            position++;
        }

    }

    /**
     * Highlights the slot where the current card is drawn: with interval 5.17, ranks 6 to 10 go to
     * slot (int)(rank / 5.17) = 1. Rank 1 always goes to slot 0.
     */
    public void paintCurrentCard(Graphics g, int currentPosition, float interval) {
        if (currentCardRank == 1) {
            drawCurrentCardInSlot(g, 0);
            return;
        } else {
            if (currentPosition == (int) (currentCardRank / interval)) {
                drawCurrentCardInSlot(g, currentPosition);
            }
        }
    }

    public void paintOneSlotPerCard(Graphics g) {
        int position = 0;

        // The map stays null until repaint(decorator) has set it, and nothing is drawn until then.
        if (dataVisibility == null) {
            return;
        }
        Iterator<Integer> it = dataVisibility.keySet().iterator();
        while (it.hasNext()) {
            Integer key = it.next();
            if (dataVisibility.get(key).equals(Boolean.TRUE)) {
                drawViewedCardInSlot(g, position);
            } else {
                drawCardInSlot(g, position);
            }

            // Ranks are 1-based and positions 0-based, so rank 1 highlights the first card. This
            // is drawn after the plain card so the highlight stays on top.
            if (position == currentCardRank - 1) {
                drawCurrentCardInSlot(g, position);
            }
            position++;
        }
    }

    private void drawViewedCardInSlot(Graphics g, int position) {
        // x = 20 + (int)(position * spacing). With 11 cards, position 10 gives 20 + 390 = 410, the
        // right end of the axis.
        drawViewedCard(g, X_LEFT_END + (int) (position * intervalInPixelBetweenTwoDisplayedCard));
    }

    private void drawViewedCard(Graphics g, int xCard) {
        drawCard(g, xCard);
        fillCard(g, xCard, viewedCardColor);
    }

    private void drawCurrentCardInSlot(Graphics g, int position) {
        drawCurrentCard(g, X_LEFT_END + (int) (position * intervalInPixelBetweenTwoDisplayedCard));
    }

    private void drawCardInSlot(Graphics g, int position) {
        drawCard(g, X_LEFT_END + (int) (position * intervalInPixelBetweenTwoDisplayedCard));
    }

    private void drawCurrentCard(Graphics g, int xCard) {
        drawCard(g, xCard);
        fillCard(g, xCard, currentCardColor);
    }

    /**
     * Fills with the not-viewed colour. The viewed and current callers fill again afterwards, and
     * that later fill decides the final colour.
     */
    private void drawCard(Graphics g, int xCard) {
        int xCardBis[] = { xCard - OFFSET, xCard + OFFSET, xCard + OFFSET,
                xCard - OFFSET };
        Polygon p = new Polygon(xCardBis, yCard, 4);
        g.setColor(shapeColor);
        g.drawPolygon(p);
        fillCard(g, xCard, notViewedCardColor);
    }

    /**
     * The fill is inset by 1 px at the left and bottom (y = {17, 7, 36, 46}) so the outline stays
     * visible. The axis is then redrawn over the right half of the card.
     */
    private void fillCard(Graphics g, int xCard, Color color) {
        int xCub[] = { xCard - OFFSET + 1, xCard + OFFSET, xCard + OFFSET,
                xCard - OFFSET + 1 };
        int yCub[] = { Y0 - CARD_HEIGHT / 2,
                Y0 - CARD_HEIGHT / 2 - OFFSET, Y0 + CARD_HEIGHT / 2 - OFFSET - 1,
                Y0 + CARD_HEIGHT / 2 - 1 };
        Polygon p = new Polygon(xCub, yCard, 4);
        g.setColor(shapeColor);
        g.drawPolygon(p);
        g.setColor(color);
        g.fillPolygon(xCub, yCub, 4);

        g.setColor(shapeColor);
        g.drawLine(xCard, Y0, xCard + OFFSET - 1, Y0);
    }

    private void drawMainAxisOneCard(Graphics g) {
        g.setColor(shapeColor);
        g.drawLine(X_LEFT_END, Y0, X_RIGHT_END, Y0); // Draw the line

        // Places the serial number 5 px left of the centred card, at x = 210.
        g.drawString(this.firstSerialNumber, X_LEFT_END + LINE_WIDTH / 2 - 5,
                Y0 + Y_SERIAL_NUMBER_OFFSET);
    }

    private void drawMainAxis(Graphics g) {
        g.setColor(shapeColor);
        g.drawLine(X_LEFT_END, Y0, X_RIGHT_END, Y0); // Draw the line
        // The first serial number goes under the left end and the last under the right end (x =
        // 410), 30 px below the axis.
        g.drawString(this.firstSerialNumber, X_LEFT_END, Y0
                + Y_SERIAL_NUMBER_OFFSET);
        g.drawString(this.lastSerialNumber, X_LEFT_END + LINE_WIDTH, Y0
                + Y_SERIAL_NUMBER_OFFSET);

    }

}
