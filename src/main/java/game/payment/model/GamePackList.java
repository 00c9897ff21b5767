/*
 * Groups gift packs under one category string; the packs list is null until setPacks is called and
 * is stored and returned as given.
 */
package game.payment.model;

import java.util.List;

public class GamePackList {
	private String category;
	private List<GamePackInfo> packs;
	
	public List<GamePackInfo> getPacks() {
		return packs;
	}
	
	public String getCategory() {
		return category;
	}
	
	public void setPacks(List<GamePackInfo> packs) {
		this.packs = packs;
	}
	
	public void setCategory(String category) {
		this.category = category;
	}
}
