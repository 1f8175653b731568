/*
 * Holds one player's cards for a game and turns them into a score. Dealt cards enter mHandCard
 * through getCard and leave through outCard. Captured cards go through gainCards into per-type
 * piles, which the get...Points methods read and lostSkin draws from when skin must be handed
 * over. init empties all five piles and resets the counters, while draw and logic pass each frame
 * on to every held card.
 */
package com.zenretec.game.gostop;

import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.List;

// 플레이어 클래스
public class Player
{	
	/**
	 * Running money total, changed in this class only by earn; init does not reset it, so it
	 * carries over from game to game.
	 */
	int 		mMoney;
	int mGoTimes;			// 고를 한 횟수(0이면 고 안한것)
	int mMaxGoScore;		// Go 시작한 후의 최대 점수
	
	boolean mHaveMoveSkin;
	int mOutThreeCount;
	int 		mPressed;
	
	public 	List<Card>	mHandCard	= new ArrayList<Card>();
	public	List<Card>	mPointCard	= new ArrayList<Card>();
	public	List<Card>	mSkinCard	= new ArrayList<Card>();
	public	List<Card>	mStripCard	= new ArrayList<Card>();
	public	List<Card>	mLightCard 	= new ArrayList<Card>();

	public void getCard(Card card)
	{
		mHandCard.add(card);
	}
	/**
	 * Each card is tested against all four types independently, not as else-if, so a card that
	 * passes more than one test lands in more than one pile and scores in each.
	 */
	public void gainCards(ArrayList<Card> cards)
	{
		for(int i = 0;i<cards.size();i++)
		{
			
			if(cards.get(i).isLight())
				gainLightCard(cards.get(i));
			if(cards.get(i).isStrip())
				gainStripCard(cards.get(i));
			if(cards.get(i).isSkin())
				gainSkinCard(cards.get(i));
			if(cards.get(i).isPoint())
				gainPointCard(cards.get(i));
		}
	}
	public void lostCards(ArrayList<Card> cards)
	{
	
	}
	public void outCard(Card card)
	{
		mHandCard.remove(card);
	
	}
	public void gainLightCard(Card card)
	{
		mLightCard.add(card);
	}
	
	public void gainStripCard(Card card)
	{
		mStripCard.add(card);
	}
	
	public void gainPointCard(Card card)
	{
		mPointCard.add(card);
	}
	public void gainSkinCard(Card card)
	{
		mSkinCard.add(card);
	}
	// 잃을 피를 골라 mSkinCard 에서 빼고 리턴
	// cardCount is the skin points owed: triple, double, then single skins each give as many
	// cards as still fit in what is owed.
	public ArrayList<Card> lostSkin(int cardCount)
	{
		// Counts are taken before any removal and bound how many passes each stage makes. For
		// example, with one triple, one double and two singles and cardCount 4, the triple is
		// taken (4 to 1), the double is skipped since 1 is below 2, and one single is taken (1 to
		// 0). If the remaining debt can't be matched, as with cardCount 2 while only triples are
		// held, fewer points than owed come back, possibly an empty list.
		int singleSkinCount = 0;
		int doubleSkinCount = 0;
		int tripleSkinCount = 0;
		
		for(int i = 0;i<mSkinCard.size();i++)
		{
			if(mSkinCard.get(i).isSingleSkin())
				singleSkinCount ++;
			else if(mSkinCard.get(i).isDoubleSkin())
				doubleSkinCount ++;
			else if(mSkinCard.get(i).isTripleSkin())
				tripleSkinCount ++;
		}
		
		ArrayList<Card> retCard = new ArrayList<Card>();
		if(mSkinCard.size() != 0)
		{
			if(cardCount >= 3 && tripleSkinCount > 0)
			{
				for(int i = 0;i<tripleSkinCount && cardCount >= 3;i++)
				{
					// The scan restarts after each removal because remove(j) shifts later indices;
					// the break limits each outer pass to one card.
					for(int j = 0;j<mSkinCard.size();j++)
					{
						if(mSkinCard.get(j).isTripleSkin())
						{
							retCard.add( mSkinCard.remove(j) );
							cardCount -= 3;
							break;
						}
					}
				}
			}
			if(cardCount >= 2 && doubleSkinCount > 0)
			{
				for(int i = 0;i<doubleSkinCount && cardCount >= 2;i++)
				{
					for(int j = 0;j<mSkinCard.size();j++)
					{
						if(mSkinCard.get(j).isDoubleSkin())
						{	
							retCard.add( mSkinCard.remove(j) );
							cardCount -= 2;
							break;
						}
					}
				}
			}
			if(cardCount >= 1 && singleSkinCount > 0)
			{
				for(int i = 0;i<singleSkinCount && cardCount >= 1;i++)
				{
					for(int j = 0;j<mSkinCard.size();j++)
					{
						if(mSkinCard.get(j).isSingleSkin())
						{	
							retCard.add( mSkinCard.remove(j) );
							cardCount--;
							break;
						}
					}	
				}
			}
		}
		return retCard;
	}
	// 새게임 초기화
	public void init()
	{
		mHandCard.clear();
		mPointCard.clear();
		mSkinCard.clear();
		mStripCard.clear();
		mLightCard.clear();
		mGoTimes = 0;
		mMaxGoScore = 6;
		mHaveMoveSkin = false;
		mOutThreeCount = 0;
		mPressed = 0;
			
	}
	public Player()
	{
		init();
	}
	
	int		getCardPoints()
	{
		return getPointPoints() + getSkinPoints() + getStripPoints() +  getLightPoints();
	}
	int	getPointPoints()
	{
		int points = 0;
		int gdlCount = 0;	// 고도리(새) 개수
		for(int i = 0;i<mPointCard.size();i++)
		{
			if(mPointCard.get(i).isPoint())
				points ++;
			if(mPointCard.get(i).isBird())
				gdlCount ++;
		}
		// Each point card beyond four scores one, and exactly three birds add five; six point
		// cards including three birds give 2 + 5 = 7.
		if(gdlCount == 3)
			gdlCount = 5;
		else 
			gdlCount = 0;
		return (points - 4 > 0 ? points - 4 : 0) + gdlCount;
	}
	int	getSkinPoints()
	{
		// Adds each skin's value of 1, 2 or 3 and scores only what exceeds 9, so a total of 11
		// gives 2; getAllSkinPoints instead sums raw values with no threshold.
		int points = 0;
		for(int i = 0;i<mSkinCard.size();i++)
		{
			if(mSkinCard.get(i).GetSkinPoint() == 1)
				points ++;
			else if(mSkinCard.get(i).GetSkinPoint() == 2)
				points += 2;
			else if(mSkinCard.get(i).GetSkinPoint() == 3)
				points += 3;
		}
		return points - 9 > 0 ? points - 9 : 0;
		
	}
	int getAllSkinPoints()
	{
		int value = 0;
		for(int i = 0;i<mSkinCard.size();i++)
			value += mSkinCard.get(i).GetSkinPoint();
		return value;
	}
	int	getStripPoints()
	{
		int points = 0;
		int stripCount = 0;
		int grassDayCount = 0;
		int redDayCount = 0;
		int cleanDayCount = 0;
		for(int i = 0;i<mStripCard.size();i++)
		{
			if(mStripCard.get(i).isStrip())
				stripCount ++;
			if(mStripCard.get(i).isCleanDay())
				cleanDayCount ++;
			if(mStripCard.get(i).isRedDay())
				redDayCount ++;
			if(mStripCard.get(i).isGrassDay())
				grassDayCount ++;
		}	
		// Six strips that include three red days give (6 - 4) + 3 = 5.
		if(stripCount > 4)
			points += stripCount - 4;
		if(cleanDayCount == 3)
			points += 3;
		if(grassDayCount == 3)
			points += 3;
		if(redDayCount == 3)
			points += 3;
		return points;
	}
	int	getLightPoints()
	{
		int lightPoint = 0;
		boolean haveRainLight = false;
		
		for(int i = 0;i<mLightCard.size();i++)
		{
			if(mLightCard.get(i).isLight())
				lightPoint ++;
			if(mLightCard.get(i).isRainLight())
			{
				haveRainLight = true;	
			}
		}
		// Three lights score 3, or 2 if the rain light is among them; four score 5 and five score
		// 15 with or without it; fewer score 0.
		if(lightPoint == 3)
		{
			if(haveRainLight)
				return 2;
			else 
				return 3;
		}
		else if(lightPoint == 4)
			return 5;
		else if(lightPoint == 5)
			return 15;
		return 0;
	}
	public void draw(Canvas c)
	{
		int i;
		// Piles are drawn hand first and point pile last, so where cards overlap, later piles
		// paint over earlier ones.
		for(i = 0;i<mHandCard.size();i++)
			mHandCard.get(i).draw(c);
		for(i = 0;i<mSkinCard.size();i++)
			mSkinCard.get(i).draw(c);
		for(i = 0;i<mStripCard.size();i++)
			mStripCard.get(i).draw(c);
		for(i = 0;i<mLightCard.size();i++)
			mLightCard.get(i).draw(c);
		for(i = 0;i<mPointCard.size();i++)
			mPointCard.get(i).draw(c);
	}
	
	public void logic()
	{
		int i;
		for(i = 0;i<mHandCard.size();i++)
			mHandCard.get(i).logic();
		for(i = 0;i<mSkinCard.size();i++)
			mSkinCard.get(i).logic();
		for(i = 0;i<mStripCard.size();i++)
			mStripCard.get(i).logic();
		for(i = 0;i<mLightCard.size();i++)
			mLightCard.get(i).logic();
		for(i = 0;i<mPointCard.size();i++)
			mPointCard.get(i).logic();
	}
	// 손에 든 카드 중 같은 월의 카드 개수
	public 	int		getSameMonthCount(int month)
	{
		int count = 0;
		
		for(int i = 0;i<mHandCard.size();i++)
		{
			if(mHandCard.get(i).getMonth() == month)
			{
				count ++;
			}
		}
		return count;
	}
	public int getRedDayCount()
	{
		int count = 0;
		for(int i = 0;i<mStripCard.size();i++)
		{
			if(mStripCard.get(i).isRedDay())
				count ++;
		}
		return count;
	}
	public int getCleanDayCount()
	{
		int count = 0;
		for(int i = 0;i<mStripCard.size();i++)
		{
			if(mStripCard.get(i).isCleanDay())
				count ++;
		}
		return count;
	}
	
	public int getGrassDayCount()
	{
		int count = 0;
		for(int i = 0;i<mStripCard.size();i++)
		{
			if(mStripCard.get(i).isGrassDay())
				count ++;
		}
		return count;
	}
	public int getBirdCount()
	{
		int count = 0;
		for(int i = 0;i<mPointCard.size();i++)
		{
			if(mPointCard.get(i).isBird())
				count ++;
		}
		return count;
	}
	public void earn(int money)
	{
		mMoney += money;
	}
	

}
