package unnamed;

// Interface for creating transformers
public interface TransformerFactory {  
	 /**
	  * Returns a Transformer built for the given view policy.
	  */
	 Transformer create(Strategy viewPolicy);  
}
