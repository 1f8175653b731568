package com.zenretec.game.gostop;
import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

public class GameDesk {
    Card mOpenCard;
    Player[] mPlayer;
    List<Card> mOnDeskCard;
    ArrayList<Sprite> mSpriteList;
    int[] mDeskMonth;
    PtManager mPtManager;

    void pressed() {
        SoundManager.playSound(23);
        Feces feces = new Feces();

        feces.init();

        // mDeskMonth is indexed in step with mPtDesk, so it must be no longer than 15. Only the
        // first matching slot gets a sprite. If none matches, the sound still plays but nothing is
        // added.
        for (int i = 0; i < mDeskMonth.length; i++) {
            if (mDeskMonth[i] == mOpenCard.getMonth()) {
                // The sprite starts above the top edge and falls to the horizontal centre of the
                // slot.
                feces.setPos(mPtManager.mPtDesk[i].x
                        + getScreenSize(45)
                        / 2, -getScreenSize(44), 0);
                feces.setSpeed(getScreenSize(50));
                feces.moveTo(mPtManager.mPtDesk[i].x
                        + getScreenSize(45)
                        / 2, mPtManager.mPtDesk[i].y
                        + getScreenSize(79)
                        / 2);

                mSpriteList.add(feces);

                break;
            }
        }
    }

    void kiss() {
        SoundManager.playSound(21);
    }

    // Prefers a plain card matching a desk month, then a triple skin, then a double skin,
    // otherwise the last card in hand.
    Card getComputerOutCard() {
        int i, j;
        boolean haveTriple = false,haveDouble = false;

        // The first plain card sharing a month with any desk card is returned at once. Triple and
        // double skins are only flagged here and never matched by month.
        for (i = 0; i < mPlayer[0].mHandCard.size(); i++) {
            if (mPlayer[0].mHandCard.get(i).isTripleSkin()) {
                haveTriple= true;
            }else if (mPlayer[0].mHandCard.get(i).isDoubleSkin()) {
                haveDouble= true;
            }else{
                for (j = 0; j < mOnDeskCard.size(); j++) {
                    if (mOnDeskCard.get(j).isSameMonth(mPlayer[0].mHandCard.get(i))) {
                        return mPlayer[0].mHandCard.get(i);
                    }
                }
            }
        }
                
        // A triple skin wins over a double skin when the hand holds both.
        if(haveTriple){
            for (i = 0; i < mPlayer[0].mHandCard.size(); i++) {
                if (mPlayer[0].mHandCard.get(i).isTripleSkin()) {
                    return mPlayer[0].mHandCard.get(i);
                }
            }
        }else if(haveDouble){
            for (i = 0; i < mPlayer[0].mHandCard.size(); i++) {
                if (mPlayer[0].mHandCard.get(i).isDoubleSkin()) {
                    return mPlayer[0].mHandCard.get(i);
                }
            }
        }
        // The hand must not be empty, or this index is -1 and get throws.
        return mPlayer[0].mHandCard.get(mPlayer[0].mHandCard.size() - 1);
    }                

    public class PtManager {

        Point[] mPtDesk;
        Point[] mPtIndicator;
        Point[] mPtLight;
        Point[][] mPtPlayerCard;
        Point[] mPtPoint;
        Point[][] mPtSkin;
        Point[] mPtStript;
        int width, height;

        public PtManager(int width, int height) {
            this.width = width;
            this.height = height;

            mPtDesk = new Point[15];
            for (int i = 0; i < mPtDesk.length; i++) {
                mPtDesk[i] = new Point();
            }

            mPtLight = new Point[2];
            mPtPoint = new Point[2];
            mPtSkin = new Point[2][];
            mPtStript = new Point[2];
            mPtPlayerCard = new Point[2][];
            mPtIndicator = new Point[2];
            for (int i = 0; i < 2; i++) {
                mPtLight[i] = new Point();
                mPtPoint[i] = new Point();
                mPtSkin[i] = new Point[28];
                mPtStript[i] = new Point();
                for (int j = 0; j < 28; j++) {
                    mPtSkin[i][j] = new Point();
                }

                mPtPlayerCard[i] = new Point[10];
                for (int j = 0; j < 10; j++) {
                    mPtPlayerCard[i][j] = new Point();
                }

                mPtIndicator[0] = new Point();
                mPtIndicator[1] = new Point();
            }
        }

        void init() {
            for (int i = 0; i < 8; i++) {
                if (i < 4) {
                    // Slots 0 to 7 fill a 3x3 grid around the centre with the middle cell left
                    // out. Below 4 the index maps directly: i=3 gives column -1, row 0. From 4 on,
                    // i+1 is used, so i=4 becomes 5 and lands at column 1, row 0, skipping the
                    // centre.
                    mPtDesk[i].set(
                            (width - getScreenSize(45)) / 2
                                    + getScreenSize((i % 3 - 1) * 95),
                            (height - getScreenSize(69)) / 2
                                    + getScreenSize(99) * ((i / 3 - 1)));
                } else {
                    mPtDesk[i].set(
                            (width - getScreenSize(45))
                                    / 2
                                    + getScreenSize(95) * (((i + 1) % 3 - 1)),
                            (height - getScreenSize(69))
                                    / 2
                                    + getScreenSize(99) * (((i + 1) / 3 - 1)));
                }
            }

            // Slots 8 to 13 sit two 95-unit steps out from the centre, forming outer columns
            // beside the grid.
            mPtDesk[8].set((width - getScreenSize(45)) / 2 + getScreenSize(-190), (height - getScreenSize(69)) / 2
                    + getScreenSize(99) * -1);
            mPtDesk[9].set((width - getScreenSize(45)) / 2 + getScreenSize(190), (height - getScreenSize(69)) / 2
                    + getScreenSize(99) * -1);
            mPtDesk[10].set((width - getScreenSize(45)) / 2 + getScreenSize(95) * -2, (height - getScreenSize(69)) / 2);
            mPtDesk[11].set((width - getScreenSize(45)) / 2 + getScreenSize(190), (height - getScreenSize(69)) / 2);
            mPtDesk[12].set((width - getScreenSize(45)) / 2 + getScreenSize(95) * -2, (height - getScreenSize(69)) / 2
                    + getScreenSize(99) * 1);
            mPtDesk[13].set((width - getScreenSize(45)) / 2 + getScreenSize(95) * 2, (height - getScreenSize(69)) / 2
                    + getScreenSize(99) * 1);

            mPtLight[0].set(getScreenSize(10), getScreenSize(57));
            mPtLight[1].set(getScreenSize(10), height - getScreenSize(148));

            mPtStript[0].set(getScreenSize(131), getScreenSize(57));
            mPtStript[1].set(getScreenSize(131), height - getScreenSize(222));

            mPtPoint[0].set(getScreenSize(131), getScreenSize(131));
            mPtPoint[1].set(getScreenSize(131), height - getScreenSize(148));

            // Each player gets 28 skin spots, 7 per row and 4 rows, with later rows drawn 20 units
            // higher.
            for (int i = 0; i < 28; i++) {
                mPtSkin[0][i].set(getScreenSize((i % 7) * 15 + 314), getScreenSize(131 - (i / 7) * 20));
                mPtSkin[1][i].set(getScreenSize((i % 7) * 15 + 314), height - getScreenSize((i / 7) * 20 + 148));
            }
            for (int i = 0; i < 10; i++) {
                mPtPlayerCard[0][i].set(getScreenSize(i * 33 + 2), getScreenSize(2));
                mPtPlayerCard[1][i].set(getScreenSize(1) + getScreenSize(48) * i, height
                        - getScreenSize(74));
            }
        }
    }
}
