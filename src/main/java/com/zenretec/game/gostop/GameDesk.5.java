package com.zenretec.game.gostop;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the two-player board state and runs one frame of game logic per logic() call. Player 1 is
 * the side driven by touch; player 0 is never read from touch input.
 */
public class GameDesk {
    Handler myHandler;

    Player[] mPlayer;
    int mActivePlayer;

    List<Card> mRemainCard;
    List<Card> mOnDeskCard;

    int width;

    int[] mDeskMonth;

    int mWinner;

    PtManager mPtManager;

    Paint mPaint;

    boolean mIsShowLogo = false;
    int mLogoFrame;

    ButtonEx mBtnStart;
    ButtonEx mBtnHelp;
    ButtonEx mBtnExit;
    ButtonEx mBtnAgain;

    Bitmap mBmpSoundOn;

    Rect src;
    Rect dst;

    int mGameState;

    boolean mIsOutCard;

    boolean mIsFliping;
    int mFlipingTheta;

    int mPanelAlpha;
    boolean mIsShowCard;

    CardPanel mPanel;
    boolean mIsShowDlg;

    boolean mPanelClosing;

    int mLightFrame;


    boolean mIsGoing;
    int mGoFrame;
    int mGoNum;

    int mShowCardFrame;


    int mShowScoreFrame;


    ArrayList<Sprite> mSpriteList;

    ArrayList<Animation> mAnimationList;


    /**
     * Advances every timer and moving object by one frame. Index and null exceptions are caught
     * and printed so that one bad frame does not stop the game loop.
     */
    public void logic() {
        try {

            if (mIsFliping) {
                // A flip of 13 degrees per frame reaches 180 after 14 frames (13 * 14 = 182). The
                // game is then dealt.
                mFlipingTheta += 13;
                if (mFlipingTheta >= 180) {
                    mIsFliping = false;
                    mFlipingTheta = 0;
                    gameBegin();
                }
            }

            if (mIsShowLogo) {
                mLogoFrame++;
                // The logo stays for 201 frames before the handler gets message 1.
                if (mLogoFrame > 200) {
                    mIsShowLogo = false;
                    Message msg = new Message();
                    msg.what = 1;
                    myHandler.sendMessage(msg);
                }
            }


            for (int i = 0; i < mRemainCard.size(); i++) {
                if (mRemainCard.get(i) != null)
                    mRemainCard.get(i).logic();
            }
            {
                mPlayer[0].logic();
                mPlayer[1].logic();
            }
            for (int i = 0; i < mOnDeskCard.size(); i++) {
                if (mOnDeskCard.get(i) != null)
                    mOnDeskCard.get(i).logic();
            }
            // mLightFrame cycles through 0..59.
            mLightFrame++;
            if (mLightFrame >= 60)
                mLightFrame = 0;


            if (mIsShowCard) {
                mShowCardFrame++;
                // A shown card stays visible for 51 frames.
                if (mShowCardFrame > 50) {
                    mIsShowCard = false;
                    mShowCardFrame = 0;
                }
            }


            if (mIsShowDlg) {
                if (mPanel.mStyle == 4 || mPanel.mStyle == 2 || mPanel.mStyle == 3) {
                    // The panel slides left by 25 scaled units per frame while fading in. It stops
                    // once its x is no more than 280 scaled units from the right edge.
                    if (mPanel.x > width - getScreenSize(280)) {
                        mPanel.setPos(mPanel.x - getScreenSize(25), mPanel.y);
                        mPanelAlpha += getScreenSize(25);
                    } else
                        mPanelAlpha = 255;
                } else {
                    if (mPanel.x > width - getScreenSize(280)) {
                        mPanel.setPos(mPanel.x - getScreenSize(25), mPanel.y);
                        mPanelAlpha += getScreenSize(25);
                    } else
                        mPanelAlpha = 255;
                }
            }

            if (mPanelClosing) {
                // The panel slides back right until it is fully past the right edge, then it is
                // hidden and its alpha is reset to 0.
                if (mPanel.x < width) {
                    mPanel.setPos(mPanel.x + getScreenSize(25), mPanel.y);
                    mPanelAlpha -= getScreenSize(25);
                    if (mPanelAlpha < 0)
                        mPanelAlpha = 0;
                } else {
                    mPanelClosing = false;
                    mPanel.show(false);
                    mPanelAlpha = 0;
                }
            }

            if (mIsGoing) {
                mGoFrame += getScreenSize(25);
                // The go banner moves 25 scaled units per frame until it has passed the screen
                // width plus 230 scaled units.
                if (mGoFrame > width + getScreenSize(230)) {
                    mGoFrame = 0;
                    mIsGoing = false;
                }
            }

            for (int i = 0; i < mAnimationList.size(); i++) {
                mAnimationList.get(i).logic();
                if (mAnimationList.get(i).isStop()) {
                    // i is stepped back after a removal so the element that shifted into slot i is
                    // not skipped.
                    mAnimationList.remove(i);
                    i--;
                }
            }

            for (int i = 0; i < mSpriteList.size(); i++) {
                mSpriteList.get(i).logic();
                if (!mSpriteList.get(i).isAlive()) {
                    mSpriteList.remove(i);
                    i--;
                }
            }
            if (mGameState == 2)
                mShowScoreFrame++;
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * Card sizes are design pixels scaled by GameEngine.mRate and truncated.
     */
    int getSmallCardWidth() {
        return (int) (45 * GameEngine.mRate);
    }

    int getSmallCardHeight() {
        return (int) (69 * GameEngine.mRate);
    }

    int getBigCardWidth() {
        return (int) (47 * GameEngine.mRate);
    }

    int getBigCardHeight() {
        return (int) (78 * GameEngine.mRate);
    }


    boolean onTouchEvent(MotionEvent e) {
        if (mIsShowLogo == false) {
            mBtnStart.onTouchEvent(e);

            mBtnHelp.onTouchEvent(e);
            mBtnExit.onTouchEvent(e);
            mBtnAgain.onTouchEvent(e);
        }
        // mIsOutCard is set before playerOutCard so that later touches cannot play a second card
        // in the same turn. Only the first card that accepts the touch is played.
        if (mActivePlayer == 1 && mIsOutCard == false) {
            for (int i = 0; i < mPlayer[1].mHandCard.size(); i++) {
                if (mPlayer[1].mHandCard.get(i).onTouchEvent(e)) {
                    mIsOutCard = true;
                    playerOutCard(1, mPlayer[1].mHandCard.get(i));
                    break;
                }
            }

        }

        mPanel.onTouchEvent(e);
        if (e.getAction() == MotionEvent.ACTION_UP) {
            // tap on the sound icon toggles sound
            if (e.getX() > width - getScreenSize(70) && e.getX() < width - getScreenSize(70 - mBmpSoundOn.getWidth()) && e.getY() > getScreenSize(5) && e.getY() < getScreenSize(5 + mBmpSoundOn.getHeight())) {
                SoundManager.mIsPlaySound = !SoundManager.mIsPlaySound;
            }
        }
        // Always consumes the event.
        return true;
    }

    /**
     * Returns true only when no card on the desk or in either player's piles is moving. An index
     * exception counts as "still moving", so callers keep waiting.
     */
    boolean isAllStop() {
        try {
            for (int i = 0; i < mOnDeskCard.size(); i++) {
                if (mOnDeskCard.get(i) != null && mOnDeskCard.get(i).mIsMoving)
                    return false;
            }

            for (int i = 0; i < mPlayer[0].mHandCard.size(); i++) {
                if (mPlayer[0].mHandCard.get(i) != null && mPlayer[0].mHandCard.get(i).mIsMoving)
                    return false;
            }
            for (int i = 0; i < mPlayer[1].mHandCard.size(); i++) {
                if (mPlayer[1].mHandCard.get(i) != null && mPlayer[1].mHandCard.get(i).mIsMoving)
                    return false;
            }

            for (int i = 0; i < mPlayer[0].mLightCard.size(); i++) {
                if (mPlayer[0].mLightCard.get(i) != null && mPlayer[0].mLightCard.get(i).mIsMoving)
                    return false;
            }
            for (int i = 0; i < mPlayer[1].mLightCard.size(); i++) {
                if (mPlayer[1].mLightCard.get(i) != null && mPlayer[1].mLightCard.get(i).mIsMoving)
                    return false;
            }

            for (int i = 0; i < mPlayer[0].mPointCard.size(); i++) {
                if (mPlayer[0].mPointCard.get(i) != null && mPlayer[0].mPointCard.get(i).mIsMoving)
                    return false;
            }
            for (int i = 0; i < mPlayer[1].mPointCard.size(); i++) {
                if (mPlayer[1].mPointCard.get(i) != null && mPlayer[1].mPointCard.get(i).mIsMoving)
                    return false;
            }
            for (int i = 0; i < mPlayer[0].mSkinCard.size(); i++) {
                if (mPlayer[0].mSkinCard.get(i) != null && mPlayer[0].mSkinCard.get(i).mIsMoving)
                    return false;
            }
            for (int i = 0; i < mPlayer[1].mSkinCard.size(); i++) {
                if (mPlayer[1].mSkinCard.get(i) != null && mPlayer[1].mSkinCard.get(i).mIsMoving)
                    return false;
            }
            for (int i = 0; i < mPlayer[0].mStripCard.size(); i++) {
                if (mPlayer[0].mStripCard.get(i) != null && mPlayer[0].mStripCard.get(i).mIsMoving)
                    return false;
            }
            for (int i = 0; i < mPlayer[1].mStripCard.size(); i++) {
                if (mPlayer[1].mStripCard.get(i) != null && mPlayer[1].mStripCard.get(i).mIsMoving)
                    return false;
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            return false;
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Scales a design-pixel size to the screen and truncates it. For example, at mRate 1.5 a size
     * of 25 becomes 37.
     */
    static int getScreenSize(int s) {
        return (int) (s * GameEngine.mRate);
    }


    /**
     * Returns the first slot holding month m, or -1 if no slot holds it.
     */
    int findMonthDeskPos(int m) {
        for (int i = 0; i < mDeskMonth.length; i++) {
            if (mDeskMonth[i] == m)
                return i;
        }
        return -1;
    }


    // moves skin cards worth "count" points from the opponent to player p
    void getEnemySkin(int p, int count) {
        // Nothing moves when count is 0. If the opponent holds no more skin points than count, all
        // of the opponent's skin cards are moved.
        if (count == 0)
            return;
        try {
            if (count <= mPlayer[1 - p].getAllSkinPoints()) {
                int skinThreeNum = 0;
                int skinTwoNum = 0;
                int skinNum = 0;
                for (int i = 0; i < mPlayer[1 - p].mSkinCard.size(); i++) {
                    if (mPlayer[1 - p].mSkinCard.get(i).GetSkinPoint() == 3)
                        skinThreeNum++;
                    else if (mPlayer[1 - p].mSkinCard.get(i).GetSkinPoint() == 2)
                        skinTwoNum++;
                    else skinNum++;
                }
                int c = count;
                // Greedy payment from the opponent's highest-index card of each value. A 3-point
                // card is taken only while more than 3 is owed. A 2-point card is taken while more
                // than 2 is owed, or when exactly 1 is owed and no 1-point card exists. In that
                // last case c goes to -1 and the opponent overpays by one point. Each pass lowers
                // c, so the loop always ends.
                while (c > 0) {
                    if (c > 3 && skinThreeNum > 0) {
                        c -= 3;
                        for (int i = mPlayer[1 - p].mSkinCard.size() - 1; i >= 0; i--) {
                            if (mPlayer[1 - p].mSkinCard.get(i).GetSkinPoint() == 3) {
                                Card temp = mPlayer[1 - p].mSkinCard.remove(i);
                                mPlayer[p].gainSkinCard(temp);
                                temp.setSpeed(60);
                                // gainSkinCard runs first, so size() - 1 is the slot of the card
                                // just gained.
                                temp.moveTo(mPtManager.mPtSkin[p][mPlayer[p].mSkinCard.size() - 1].x, mPtManager.mPtSkin[p][mPlayer[p].mSkinCard.size() - 1].y);
                                break;
                            }
                        }
                    } else if ((c > 2 && skinTwoNum > 0) || (c == 1 && skinTwoNum > 0 && skinNum == 0)) {
                        c -= 2;
                        for (int i = mPlayer[1 - p].mSkinCard.size() - 1; i >= 0; i--) {
                            if (mPlayer[1 - p].mSkinCard.get(i).GetSkinPoint() == 2) {
                                Card temp = mPlayer[1 - p].mSkinCard.remove(i);
                                mPlayer[p].gainSkinCard(temp);
                                temp.setSpeed(60);
                                temp.moveTo(mPtManager.mPtSkin[p][mPlayer[p].mSkinCard.size() - 1].x, mPtManager.mPtSkin[p][mPlayer[p].mSkinCard.size() - 1].y);
                                break;
                            }
                        }
                    } else if (c > 0) {
                        c--;
                        for (int i = mPlayer[1 - p].mSkinCard.size() - 1; i >= 0; i--) {
                            if (mPlayer[1 - p].mSkinCard.get(i).GetSkinPoint() == 1) {
                                Card temp = mPlayer[1 - p].mSkinCard.remove(i);
                                mPlayer[p].gainSkinCard(temp);
                                temp.setSpeed(60);
                                temp.moveTo(mPtManager.mPtSkin[p][mPlayer[p].mSkinCard.size() - 1].x, mPtManager.mPtSkin[p][mPlayer[p].mSkinCard.size() - 1].y);
                                break;
                            }
                        }
                    } else break;

                }
                // Closes the gaps in the opponent's skin row by moving the remaining cards to
                // slots 0..n-1 at a slower speed.
                for (int i = 0; i < mPlayer[1 - p].mSkinCard.size(); i++) {
                    mPlayer[1 - p].mSkinCard.get(i).setSpeed(10);
                    mPlayer[1 - p].mSkinCard.get(i).moveTo(mPtManager.mPtSkin[1-p][i].x, mPtManager.mPtSkin[1-p][i].y);
                }

            } else {
                int index = 0;
                while (mPlayer[1 - p].mSkinCard.size() > 0) {
                    Card temp = mPlayer[1 - p].mSkinCard.remove(index);
                    mPlayer[p].gainSkinCard(temp);
                    temp.setSpeed(60);
                    temp.moveTo(mPtManager.mPtSkin[p][mPlayer[p].mSkinCard.size() - 1].x, mPtManager.mPtSkin[p][mPlayer[p].mSkinCard.size() - 1].y);
                }
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }


    /**
     * The strip holds 10 glyphs ordered 1..9 then 0, so digit d uses glyph d - 1 and 0 uses glyph
     * 9. For example, 305 has len 3 and loop 100, so digits 3, 0 and 5 use glyphs 2, 9 and 4. A
     * num of 0 draws one glyph.
     */
    void drawNum(Canvas g, Bitmap bmp, int x, int y, int num) {
        int len = 0;
        int temp = num;
        if (num != 0) {
            while (temp != 0) {
                temp /= 10;
                len++;
            }
        } else len = 1;

        int loop = (int) Math.pow(10, len - 1);
        temp = num;
        for (int i = 0; i < len; i++) {
            int val = temp / loop;
            temp %= loop;
            loop /= 10;
            int index = val == 0 ? 9 : val - 1;
            src.set(bmp.getWidth() / 10 * index, 0, bmp.getWidth() / 10 * (index + 1), bmp.getHeight());
            dst.set(getScreenSize(bmp.getWidth()) / 10 * i + x, y, getScreenSize(bmp.getWidth()) / 10 * (i + 1) + x, getScreenSize(bmp.getHeight()) + y);

            g.drawBitmap(bmp, src, dst, mPaint);
        }
    }

    // draws a number with a minus sign and thousands separators
    void drawNumEx(Canvas g, Bitmap bmp, int x, int y, int num) {
        int len = 0;
        int temp = num;
        if (num != 0) {
            while (temp != 0) {
                temp /= 10;
                len++;
            }
        } else len = 1;
        int loop = (int) Math.pow(10, len - 1);
        temp = num;
        if (num < 0) {
            src.set(bmp.getWidth() / 13 * 11, 0, bmp.getWidth() / 13 * 12, bmp.getHeight());
            dst.set(x, y, getScreenSize(bmp.getWidth() / 13) + x, getScreenSize(bmp.getHeight()) + y);
            g.drawBitmap(bmp, src, dst, mPaint);
            // The digits of the negated value are drawn one glyph width to the right of the minus
            // sign.
            drawNumEx(g, bmp, x + getScreenSize(bmp.getWidth()) / 13, y, -num);
        } else {
            int k = 0;
            for (int i = 0; i < len; i++) {
                int val = temp / loop;
                temp %= loop;
                loop /= 10;
                int index = val == 0 ? 9 : val - 1;
                src.set(bmp.getWidth() / 13 * index, 0, bmp.getWidth() / 13 * (index + 1), bmp.getHeight());
                dst.set(getScreenSize(bmp.getWidth()) / 13 * k + x, y, getScreenSize(bmp.getWidth()) / 13 * (k + 1) + x, getScreenSize(bmp.getHeight()) + y);
                g.drawBitmap(bmp, src, dst, mPaint);
                // A separator follows a digit when the number of digits still to come is a
                // multiple of 3, except after the last digit. For example, 1234567 draws a
                // separator after the 1 and after the 4, giving 1,234,567. k counts output slots,
                // separators included.
                if ((len - i - 1) % 3 == 0 && i != len - 1) {
                    k++;

                    src.set(bmp.getWidth() / 13 * 10, 0, bmp.getWidth() / 13 * 11, bmp.getHeight());
                    dst.set(getScreenSize(bmp.getWidth()) / 13 * k + x, y, getScreenSize(bmp.getWidth()) / 13 * (k + 1) + x, getScreenSize(bmp.getHeight()) + y);
                    g.drawBitmap(bmp, src, dst, mPaint);

                }
                k++;

            }
        }
    }


    void gameBegin() {
        // The state guard stops a repeated call from dealing again while a game is in state 1. The
        // previous winner moves first.
        if (mGameState != 1) {
            init();
            mGameState = 1;
            SoundManager.playSound(27);
            mActivePlayer = mWinner;
            try {
                RandCard();
                sendCard();
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
            // Message 2 is sent even if dealing threw.
            Message msg = new Message();
            msg.what = 2;
            myHandler.sendMessage(msg);
        }
    }

    void go(int n) {
        mIsGoing = true;
        mGoNum = n;
        mGoFrame = 0;
        SoundManager.playSound(31);
    }

    /**
     * Ends the game through gameFinish(0) after the stop sound.
     */
    void stop() {
        SoundManager.playSound(24);
        gameFinish(0);

    }

    /**
     * Only 3, 4 or 5 plays an animation and sound; any other num does nothing.
     */
    void guang(int num) {
        if (num == 3) {
            FadeAnimation ani = new FadeAnimation(1);
            ani.loadBitmap(BitmapManager.three_light, 0);
            ani.setPos(mPtManager.mPtLight[mActivePlayer].x - getScreenSize(20), mPtManager.mPtLight[mActivePlayer].y);
            ani.play(1);
            mAnimationList.add(ani);
            SoundManager.playSound(30);
        } else if (num == 4) {
            FadeAnimation ani = new FadeAnimation(1);
            ani.loadBitmap(BitmapManager.four_light, 0);
            ani.setPos(mPtManager.mPtLight[mActivePlayer].x - getScreenSize(20), mPtManager.mPtLight[mActivePlayer].y);
            ani.play(1);
            mAnimationList.add(ani);
            SoundManager.playSound(30);
        } else if (num == 5) {
            FadeAnimation ani = new FadeAnimation(1);
            ani.loadBitmap(BitmapManager.five_light, 0);
            ani.setPos(mPtManager.mPtLight[mActivePlayer].x - getScreenSize(20), mPtManager.mPtLight[mActivePlayer].y);
            ani.play(1);
            mAnimationList.add(ani);
            SoundManager.playSound(30);
        }
    }

    void bird() {
        FrameAnimation ani = new FrameAnimation(2);
        ani.loadBitmap(BitmapManager.bird, 0);
        ani.setPos(mPtManager.mPtPoint[mActivePlayer].x - getScreenSize(10), mPtManager.mPtPoint[mActivePlayer].y - getScreenSize(10));
        ani.play(4);
        mAnimationList.add(ani);
        SoundManager.playSound(7);
    }

    void caoDan() {
        FrameAnimation ani = new FrameAnimation(4);
        ani.loadBitmap(BitmapManager.cao_dan, 0);
        ani.play(3);
        ani.setPos(mPtManager.mPtStript[mActivePlayer].x - getScreenSize(10), mPtManager.mPtStript[mActivePlayer].y - getScreenSize(25));
        mAnimationList.add(ani);
        SoundManager.playSound(32);
    }

    void qingDan() {
        FrameAnimation ani = new FrameAnimation(4);
        ani.loadBitmap(BitmapManager.qing_dan, 0);
        ani.play(3);
        ani.setPos(mPtManager.mPtStript[mActivePlayer].x - getScreenSize(10), mPtManager.mPtStript[mActivePlayer].y - getScreenSize(25));
        mAnimationList.add(ani);
        SoundManager.playSound(32);
    }

    void hongDan() {
        FrameAnimation ani = new FrameAnimation(4);
        ani.loadBitmap(BitmapManager.hong_dan, 0);
        ani.play(3);
        ani.setPos(mPtManager.mPtStript[mActivePlayer].x - getScreenSize(10), mPtManager.mPtStript[mActivePlayer].y - getScreenSize(25));
        mAnimationList.add(ani);
        SoundManager.playSound(32);
    }
}
