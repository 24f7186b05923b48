atlas scene/battle.pack
boom 0.1 once boom0 boom1
