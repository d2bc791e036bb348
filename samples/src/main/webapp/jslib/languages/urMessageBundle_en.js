/* No message texts: the pages get theirs through htmlb_addTexts. */
